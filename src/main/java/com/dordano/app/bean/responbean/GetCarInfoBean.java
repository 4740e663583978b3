/*
 * Holds one car record that Gson builds from JSON. Every field is a String with a plain getter and
 * setter and no computation, so values that look like numbers arrive as text and callers must
 * parse them.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddCarActivity, GetCarInfoRes, MaiCheJiHuaActivity。
 */
public class GetCarInfoBean extends MyEntity {
    private String name;
    /**
     * money and presentValue are independent fields, and nothing in this class derives one from
     * the other.
     */
    private String money;
    private String carMaintenanceFee;
    private String buyTime;
    /**
     * Stored as a String rather than a boolean, so any check must compare against the exact text
     * the JSON carried.
     */
    private String isOnePay;
    private String presentValue;
    /**
     * rate, loan, proportion and loanTerm are separate raw strings. This class does not check that
     * they parse as numbers or that they agree with each other.
     */
    private String rate;
    private String loan;
    private String proportion;
    private String loanTerm;
    /**
     * Kept as text, and the class maps no codes to meanings.
     */
    private String repaymentType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCarMaintenanceFee() {
        return carMaintenanceFee;
    }

    public void setCarMaintenanceFee(String carMaintenanceFee) {
        this.carMaintenanceFee = carMaintenanceFee;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getIsOnePay() {
        return isOnePay;
    }

    public void setIsOnePay(String isOnePay) {
        this.isOnePay = isOnePay;
    }

    public String getPresentValue() {
        return presentValue;
    }

    public void setPresentValue(String presentValue) {
        this.presentValue = presentValue;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }
}
