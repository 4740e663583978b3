/*
 * Holds the investment side of an income detail: product name, contract number, investment date,
 * unit price and investmentHorizon, each a string returned as set. It has the same fields as
 * InvestOrderDetailBean except for that bean's orderNum. The two types are unrelated, though, so
 * moving values between them means copying field by field.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class InvestIncomeDetailBean extends MyEntity {

    /**
     * artName :
     * contNum :
     * investDate :
     * everyPrice :
     * investmentHorizon :
     */

    private String artName;
    private String contNum;
    private String investDate;
    private String everyPrice;
    private String investmentHorizon;

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getContNum() {
        return contNum;
    }

    public void setContNum(String contNum) {
        this.contNum = contNum;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public String getEveryPrice() {
        return everyPrice;
    }

    public void setEveryPrice(String everyPrice) {
        this.everyPrice = everyPrice;
    }

    public String getInvestmentHorizon() {
        return investmentHorizon;
    }

    public void setInvestmentHorizon(String investmentHorizon) {
        this.investmentHorizon = investmentHorizon;
    }
}
