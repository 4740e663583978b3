package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * Holds six completion flags for different sections of user information. The sections are base
 * info, income and expenses, capital investment, plan, risk and insurance. Each flag is a
 * primitive boolean with an isX getter and a setX setter.
 */
public class QueryPerfectInformationResBean extends MyEntity{
    /**
     * Primitive booleans default to false, so any flag never set reads as false. An unset flag
     * cannot be told apart from an explicit false.
     */
    private boolean baseInfo;
    private boolean incomeExpensesInfo;
    private boolean capitalInvestInfo;
    private boolean plan;
    private boolean risk;
    private boolean insurance;

    public boolean isInsurance() {
        return insurance;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public boolean isRisk() {
        return risk;
    }

    public void setRisk(boolean risk) {
        this.risk = risk;
    }

    public boolean isBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(boolean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public boolean isIncomeExpensesInfo() {
        return incomeExpensesInfo;
    }

    public void setIncomeExpensesInfo(boolean incomeExpensesInfo) {
        this.incomeExpensesInfo = incomeExpensesInfo;
    }

    public boolean isCapitalInvestInfo() {
        return capitalInvestInfo;
    }

    public void setCapitalInvestInfo(boolean capitalInvestInfo) {
        this.capitalInvestInfo = capitalInvestInfo;
    }

    public boolean isPlan() {
        return plan;
    }

    public void setPlan(boolean plan) {
        this.plan = plan;
    }
}
