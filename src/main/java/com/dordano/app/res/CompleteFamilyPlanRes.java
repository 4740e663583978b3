/*
 * Holds one CompleteFamilyPlanBean in resultData; the getter returns exactly what the setter
 * stored, or null before any set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CompleteFamilyPlanBean;

public class CompleteFamilyPlanRes {
    private CompleteFamilyPlanBean resultData;

    public CompleteFamilyPlanBean getResultData() {
        return resultData;
    }

    public void setResultData(CompleteFamilyPlanBean resultData) {
        this.resultData = resultData;
    }
}
