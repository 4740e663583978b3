/*
 * Wraps one AuthFinancialPlannerBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.AuthFinancialPlannerBean;

public class QueryUserFinancialPlannerStatusRes {

    private AuthFinancialPlannerBean resultData;

    public AuthFinancialPlannerBean getResultData() {
        return resultData;
    }

    public void setResultData(AuthFinancialPlannerBean resultData) {
        this.resultData = resultData;
    }


}
