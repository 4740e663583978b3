/*
 * Holds a single BuyMemberInfoWXpayResBean in resultData with a plain getter and setter; there is
 * no base class and no default for null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.BuyMemberInfoWXpayResBean;

public class BuyMemberInfoWXpayRes {
    private BuyMemberInfoWXpayResBean resultData;

    public BuyMemberInfoWXpayResBean getResultData() {
        return resultData;
    }

    public void setResultData(BuyMemberInfoWXpayResBean resultData) {
        this.resultData = resultData;
    }
}
