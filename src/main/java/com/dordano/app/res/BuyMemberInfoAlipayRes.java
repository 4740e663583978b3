/*
 * Holds a single BuyMemberInfoAlipayBean in resultData; the getter returns null until the setter
 * has stored a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.BuyMemberInfoAlipayBean;

public class BuyMemberInfoAlipayRes {
    private BuyMemberInfoAlipayBean resultData;

    public BuyMemberInfoAlipayBean getResultData() {
        return resultData;
    }

    public void setResultData(BuyMemberInfoAlipayBean resultData) {
        this.resultData = resultData;
    }
}
