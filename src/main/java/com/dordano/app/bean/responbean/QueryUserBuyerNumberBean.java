/*
 * Holds a single buyer number as a String, which is set and read back unchanged through its
 * accessor pair.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class QueryUserBuyerNumberBean extends MyEntity {
    private String buyerNumber;

    public String getBuyerNumber() {
        return buyerNumber;
    }

    public void setBuyerNumber(String buyerNumber) {
        this.buyerNumber = buyerNumber;
    }
}
