/*
 * Holds one house record that Gson builds from JSON, with String fields that each have a plain
 * getter and setter. Nothing here parses, totals or cross-checks the values. Any consistency
 * between loans, rates and terms is left to callers.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddFangChanActivity, GetHouseInfoRes, MaiFangJiHuaActivity。
 */
public class GetHouseInfoBean extends MyEntity {
    private String name;
    private String money;
    private String presentValue;
    private String buyTime;
    /**
     * Stored as text rather than a boolean, so callers must compare against the exact string
     * received.
     */
    private String isOnePay;
    /**
     * fundRate, commercialRate, commercialLoan and fundLoan are four independent raw strings. The
     * class does not parse or link any of them.
     */
    private String fundRate;
    private String commercialRate;
    private String commercialLoan;
    private String fundLoan;
    /**
     * Raw text, with no check that it parses or falls within any range.
     */
    private String proportion;
    private String loanTerm;
    /**
     * loanType and repaymentType are kept as the strings received, and no code here maps them to
     * choices.
     */
    private String loanType;
    private String repaymentType;

    public String getName() {
        // Like every getter in this class, it returns the stored value unchanged. That value may
        // be null if the JSON lacked the key.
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

    public String getPresentValue() {
        return presentValue;
    }

    public void setPresentValue(String presentValue) {
        this.presentValue = presentValue;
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

    public String getFundRate() {
        return fundRate;
    }

    public void setFundRate(String fundRate) {
        this.fundRate = fundRate;
    }

    public String getCommercialRate() {
        return commercialRate;
    }

    public void setCommercialRate(String commercialRate) {
        this.commercialRate = commercialRate;
    }

    public String getCommercialLoan() {
        return commercialLoan;
    }

    public void setCommercialLoan(String commercialLoan) {
        this.commercialLoan = commercialLoan;
    }

    public String getFundLoan() {
        return fundLoan;
    }

    public void setFundLoan(String fundLoan) {
        this.fundLoan = fundLoan;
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

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }
}
