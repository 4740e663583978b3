/*
 * Holds the insurance side of an income detail: coverage amount, contract number, product name,
 * effective date, a census limit year and cycle, commission, unit price and payout amount. Every
 * value is a string passed through the accessors untouched, so any parsing of dates or amounts
 * belongs to the caller.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class InsuranceIncomeDetailBean extends MyEntity {
    private String amountCovered;
    private String contNum;
    private String artName;
    private String effectDate;
    /**
     * censusLimitYear and censusCycle are separate strings; this class neither combines them nor
     * checks one against the other.
     */
    private String censusLimitYear;
    private String commission;
    private String everyPrice;
    private String censusCycle;
    /**
     * Spelled giveoutMoney here, while the income list row uses giveOutMoney. The two beans'
     * accessors differ in case, so code that maps one to the other must use each name exactly.
     */
    private String giveoutMoney;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getContNum() {
        return contNum;
    }

    public void setContNum(String contNum) {
        this.contNum = contNum;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getAmountCovered() {
        return amountCovered;
    }

    public void setAmountCovered(String amountCovered) {
        this.amountCovered = amountCovered;
    }

    public String getCensusLimitYear() {
        return censusLimitYear;
    }

    public void setCensusLimitYear(String censusLimitYear) {
        this.censusLimitYear = censusLimitYear;
    }

    public String getEveryPrice() {
        return everyPrice;
    }

    public void setEveryPrice(String everyPrice) {
        this.everyPrice = everyPrice;
    }

    public String getCensusCycle() {
        return censusCycle;
    }

    public void setCensusCycle(String censusCycle) {
        this.censusCycle = censusCycle;
    }

    public String getGiveoutMoney() {
        return giveoutMoney;
    }

    public void setGiveoutMoney(String giveoutMoney) {
        this.giveoutMoney = giveoutMoney;
    }
}
