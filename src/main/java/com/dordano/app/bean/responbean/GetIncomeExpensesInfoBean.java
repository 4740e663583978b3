/*
 * Holds nine String fields: income amounts, expense amounts and a planId. Each getter returns ""
 * in place of null and each setter stores its value as given, so a caller cannot tell an unset
 * field from one set to an empty string. Nothing adds the amounts together. annualIncome and
 * annualExpenditure are stored apart from the component fields and are never recomputed from them,
 * so the totals and their parts can disagree.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetIncomeExpensesInfoBean extends MyEntity{

    /**
     * otherIncome :
     * rentIncome :
     * financialIncome :
     * insuranceExpend :
     * financialExpend :
     * educationExpend :
     * annualExpenditure :
     * planId :
     * annualIncome :
     */

    private String otherIncome;
    private String rentIncome;
    private String financialIncome;
    private String insuranceExpend;
    private String financialExpend;
    private String educationExpend;
    private String annualExpenditure;
    private String planId;
    /**
     * annualIncome is stored independently of otherIncome, rentIncome and financialIncome; setting
     * those does not change it.
     */
    private String annualIncome;

    /**
     * An empty result here means the plan id was either never supplied or supplied as an empty
     * string; the two cases look the same.
     */
    public String getPlanId() {
        return planId==null ? "" : planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getAnnualIncome() {
        return annualIncome==null ? "" : annualIncome;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public String getAnnualExpenditure() {
        return annualExpenditure==null ? "" : annualExpenditure;
    }

    public void setAnnualExpenditure(String annualExpenditure) {
        this.annualExpenditure = annualExpenditure;
    }

    public String getEducationExpend() {
        return educationExpend==null ? "" : educationExpend;
    }

    public void setEducationExpend(String educationExpend) {
        this.educationExpend = educationExpend;
    }

    public String getFinancialExpend() {
        return financialExpend==null ? "" : financialExpend;
    }

    public void setFinancialExpend(String financialExpend) {
        this.financialExpend = financialExpend;
    }

    public String getInsuranceExpend() {
        return insuranceExpend==null ? "" : insuranceExpend;
    }

    public void setInsuranceExpend(String insuranceExpend) {
        this.insuranceExpend = insuranceExpend;
    }

    public String getFinancialIncome() {
        return financialIncome==null ? "" : financialIncome;
    }

    public void setFinancialIncome(String financialIncome) {
        this.financialIncome = financialIncome;
    }

    public String getRentIncome() {
        return rentIncome==null ? "" : rentIncome;
    }

    public void setRentIncome(String rentIncome) {
        this.rentIncome = rentIncome;
    }

    public String getOtherIncome() {
        return otherIncome==null ? "" : otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }
}
