/*
 * Holds one GetInsuranceResBean as its result; reading it before setResultData has run yields
 * null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetInsuranceResBean;

public class GetInsuranceRes {

    private GetInsuranceResBean resultData;

    public GetInsuranceResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetInsuranceResBean resultData) {
        this.resultData = resultData;
    }
}
