/*
 * Carries one AddPlanBean in resultData; the getter returns the stored reference, which is null
 * when unset.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.AddPlanBean;

public class AddPlanRes {
    private AddPlanBean resultData;

    public AddPlanBean getResultData() {
        return resultData;
    }

    public void setResultData(AddPlanBean resultData) {
        this.resultData = resultData;
    }
}
