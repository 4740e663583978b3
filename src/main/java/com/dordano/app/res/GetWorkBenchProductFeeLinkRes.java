/*
 * Carries a GetWorkBenchProductFeeLinkResBean in resultData; nothing is derived here, and the
 * getter yields null until setResultData has stored a bean.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetWorkBenchProductFeeLinkResBean;

/**
 * 工作台订单金额明细
 */
public class GetWorkBenchProductFeeLinkRes {
    private GetWorkBenchProductFeeLinkResBean resultData;

    public GetWorkBenchProductFeeLinkResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetWorkBenchProductFeeLinkResBean resultData) {
        this.resultData = resultData;
    }

}
