/*
 * Holds one PlanHomeResBean as resultData, returned as stored and null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.PlanHomeResBean;

public class PlanHomeRes {
    private PlanHomeResBean resultData;

    public PlanHomeResBean getResultData() {
        return resultData;
    }

    public void setResultData(PlanHomeResBean resultData) {
        this.resultData = resultData;
    }
}
