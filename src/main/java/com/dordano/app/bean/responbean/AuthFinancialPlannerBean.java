/*
 * Carries a single authFinancialPlanner string. The getter returns it as set, or null before the
 * setter runs.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class AuthFinancialPlannerBean extends MyEntity {
    private String authFinancialPlanner;

    public String getAuthFinancialPlanner() {
        return authFinancialPlanner;
    }

    public void setAuthFinancialPlanner(String authFinancialPlanner) {
        this.authFinancialPlanner = authFinancialPlanner;
    }
}
