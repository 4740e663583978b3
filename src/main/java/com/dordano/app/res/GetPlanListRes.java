/*
 * Holds one GetPlanListResBean as its result; the getter yields null until a value is set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetPlanListResBean;

public class GetPlanListRes {

    private GetPlanListResBean resultData;

    public GetPlanListResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetPlanListResBean resultData) {
        this.resultData = resultData;
    }

}
