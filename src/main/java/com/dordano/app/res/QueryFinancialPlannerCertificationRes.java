/*
 * Wraps a single QueryFinancialPlannerCertificationBean in resultData; the getter returns the
 * stored reference as is, which stays null until the setter runs.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryFinancialPlannerCertificationBean;

public class QueryFinancialPlannerCertificationRes {

    private QueryFinancialPlannerCertificationBean resultData;

    public QueryFinancialPlannerCertificationBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryFinancialPlannerCertificationBean resultData) {
        this.resultData = resultData;
    }
}
