/*
 * Holds one CompleteChildrenPlanBean in resultData, which is read and replaced by a plain getter
 * and setter; the getter returns null when unset.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CompleteChildrenPlanBean;

public class CompleteChildrenPlanRes {
    private CompleteChildrenPlanBean resultData;

    public CompleteChildrenPlanBean getResultData() {
        return resultData;
    }

    public void setResultData(CompleteChildrenPlanBean resultData) {
        this.resultData = resultData;
    }
}
