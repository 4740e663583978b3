/*
 * Carries one pv number as a String, so callers must parse it before doing arithmetic.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class QueryUserNewSharePVCountResBean extends MyEntity {
    private String pvNumber;

    public String getPvNumber() {
        return pvNumber;
    }

    public void setPvNumber(String pvNumber) {
        this.pvNumber = pvNumber;
    }
}
