/*
 * Holds one CompletePensionPlanBean in resultData; the getter returns exactly what the setter
 * stored, or null before any set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CompletePensionPlanBean;

public class CompletePensionPlanRes {
    private CompletePensionPlanBean resultData;

    public CompletePensionPlanBean getResultData() {
        return resultData;
    }

    public void setResultData(CompletePensionPlanBean resultData) {
        this.resultData = resultData;
    }
}
