package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * Holds a single share count, shareNumber, as a String. Callers must parse it before doing
 * arithmetic, and it is null if never set.
 */
public class QueryNewShareByUserIdResBean extends MyEntity{
    private String shareNumber;

    public String getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(String shareNumber) {
        this.shareNumber = shareNumber;
    }
}
