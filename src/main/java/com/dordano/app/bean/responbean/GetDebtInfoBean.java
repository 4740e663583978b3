/*
 * Holds one debt record that Gson builds from JSON, using String fields with plain getters and
 * setters. No field is parsed, checked or derived.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddOtherZhaiWuActivity, GetDebtInfoRes。
 */
public class GetDebtInfoBean extends MyEntity {
    private String name;
    private String debtMoney;
    /**
     * debtTime, loanTime and repaymentTime are separate raw strings and nothing here parses them.
     * Their format and order depend on the JSON and on the callers.
     */
    private String debtTime;
    private String loanTime;
    private String repaymentTime;
    private String repaymentMoney;
    private String repaymentType;
    /**
     * This is a String, so a rate must be parsed before use. A missing key gives null, not zero.
     */
    private String loanRate;
    /**
     * Filled only when the JSON carries this key. The setters assign without validation, so null
     * and empty text are kept as given.
     */
    private String createDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(String debtMoney) {
        this.debtMoney = debtMoney;
    }

    public String getDebtTime() {
        return debtTime;
    }

    public void setDebtTime(String debtTime) {
        this.debtTime = debtTime;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getRepaymentMoney() {
        return repaymentMoney;
    }

    public void setRepaymentMoney(String repaymentMoney) {
        this.repaymentMoney = repaymentMoney;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public String getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(String loanRate) {
        this.loanRate = loanRate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
