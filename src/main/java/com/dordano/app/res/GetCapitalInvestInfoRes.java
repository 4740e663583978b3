/*
 * Wraps a GetCapitalInvestInfoBean result in resultData, which stays null until set and is
 * returned unchanged.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetCapitalInvestInfoBean;

public class GetCapitalInvestInfoRes {
    private GetCapitalInvestInfoBean resultData;

    public GetCapitalInvestInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetCapitalInvestInfoBean resultData) {
        this.resultData = resultData;
    }
}
