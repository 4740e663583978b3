/*
 * Holds a GetDebtInfoBean result in resultData with a plain getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetDebtInfoBean;

public class GetDebtInfoRes {
    private GetDebtInfoBean resultData;

    public GetDebtInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetDebtInfoBean resultData) {
        this.resultData = resultData;
    }
}
