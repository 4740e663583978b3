/*
 * Holds a set of rates for two phases, each field named with a before or after prefix, covering
 * salary, income, expense, inflation, financial, investment and house, plus a userId. Every field
 * in the inner bean is a String, and every getter of that bean returns an empty string when its
 * field is null, so readers never see null there. getResultData on the outer class does return
 * null until it is set. The inner bean is a non-static inner class tied to an enclosing
 * GetPlanRateRes instance.
 */
package com.dordano.app.res;

public class GetPlanRateRes {

    private GetPlanRateResBean resultData;

    public GetPlanRateResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetPlanRateResBean resultData) {
        this.resultData = resultData;
    }

    public class GetPlanRateResBean{
        /**
         * Rates are stored as text with no parsing or range checks here. A caller converting one
         * to a number must handle the empty string that the getter returns for an unset value: for
         * example, Double.parseDouble("") throws NumberFormatException.
         */
        private String beforeSalaryRate;
        private String beforeIncomRate;
        private String beforeExpendRate;
        private String beforeInflationRate;
        private String beforeFinancialRate;
        private String beforeInvestmentRate;
        /**
         * userId sits among the rates but is not a rate; it is read and written like the others
         * and also falls back to an empty string.
         */
        private String userId;
        private String afterSalaryRate;
        private String afterIncomRate;
        private String afterExpendRate;
        private String afterInflationRate;
        private String afterFinancialRate;
        private String afterInvestmentRate;
        /**
         * The house pair is declared last but follows the same before and after naming, so each
         * before field has a matching after field: seven pairs in all.
         */
        private String beforeHouseRate;
        private String afterHouseRate;

        /**
         * The fallback is applied on read, so setting a field to null and reading it back gives an
         * empty string. A null and an explicitly empty value therefore cannot be told apart
         * through the getters.
         */
        public String getBeforeHouseRate() {
            return beforeHouseRate==null?"":beforeHouseRate;
        }

        public void setBeforeHouseRate(String beforeHouseRate) {
            this.beforeHouseRate = beforeHouseRate;
        }

        public String getBeforeSalaryRate() {
            return beforeSalaryRate==null?"":beforeSalaryRate;
        }
        public void setBeforeSalaryRate(String beforeSalaryRate) {
            this.beforeSalaryRate = beforeSalaryRate;
        }
        public String getBeforeIncomRate() {
            return beforeIncomRate==null?"":beforeIncomRate;
        }
        public void setBeforeIncomRate(String beforeIncomRate) {
            this.beforeIncomRate = beforeIncomRate;
        }
        public String getBeforeExpendRate() {
            return beforeExpendRate==null?"":beforeExpendRate;
        }
        public void setBeforeExpendRate(String beforeExpendRate) {
            this.beforeExpendRate = beforeExpendRate;
        }
        public String getBeforeInflationRate() {
            return beforeInflationRate==null?"":beforeInflationRate;
        }
        public void setBeforeInflationRate(String beforeInflationRate) {
            this.beforeInflationRate = beforeInflationRate;
        }
        public String getBeforeFinancialRate() {
            return beforeFinancialRate==null?"":beforeFinancialRate;
        }
        public void setBeforeFinancialRate(String beforeFinancialRate) {
            this.beforeFinancialRate = beforeFinancialRate;
        }
        public String getBeforeInvestmentRate() {
            return beforeInvestmentRate==null?"":beforeInvestmentRate;
        }
        public void setBeforeInvestmentRate(String beforeInvestmentRate) {
            this.beforeInvestmentRate = beforeInvestmentRate;
        }
        public String getUserId() {
            return userId==null?"":userId;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }
        public String getAfterSalaryRate() {
            return afterSalaryRate==null?"":afterSalaryRate;
        }
        public void setAfterSalaryRate(String afterSalaryRate) {
            this.afterSalaryRate = afterSalaryRate;
        }
        public String getAfterIncomRate() {
            return afterIncomRate==null?"":afterIncomRate;
        }
        public void setAfterIncomRate(String afterIncomRate) {
            this.afterIncomRate = afterIncomRate;
        }
        public String getAfterExpendRate() {
            return afterExpendRate==null?"":afterExpendRate;
        }
        public void setAfterExpendRate(String afterExpendRate) {
            this.afterExpendRate = afterExpendRate;
        }
        public String getAfterInflationRate() {
            return afterInflationRate==null?"":afterInflationRate;
        }
        public void setAfterInflationRate(String afterInflationRate) {
            this.afterInflationRate = afterInflationRate;
        }
        public String getAfterFinancialRate() {
            return afterFinancialRate==null?"":afterFinancialRate;
        }
        public void setAfterFinancialRate(String afterFinancialRate) {
            this.afterFinancialRate = afterFinancialRate;
        }
        public String getAfterInvestmentRate() {
            return afterInvestmentRate==null?"":afterInvestmentRate;
        }
        public void setAfterInvestmentRate(String afterInvestmentRate) {
            this.afterInvestmentRate = afterInvestmentRate;
        }
        public String getAfterHouseRate() {
            return afterHouseRate==null?"":afterHouseRate;
        }
        public void setAfterHouseRate(String afterHouseRate) {
            this.afterHouseRate = afterHouseRate;
        }
    }
}
