/*
 * Describes an investment order for the order detail view: the five fields it shares with
 * InvestIncomeDetailBean plus an orderNum. All values are text with no defaults, so an unset field
 * reads as null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class InvestOrderDetailBean extends MyEntity{


    /**
     * artName :
     * contNum :
     * investDate :
     * everyPrice :
     * orderNum :
     * investmentHorizon :
     */

    private String artName;
    private String contNum;
    private String investDate;
    private String everyPrice;
    /**
     * orderNum is the only field this bean adds over the income-side investment bean. Because it
     * is a string, leading zeros and letters are kept unchanged.
     */
    private String orderNum;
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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getInvestmentHorizon() {
        return investmentHorizon;
    }

    public void setInvestmentHorizon(String investmentHorizon) {
        this.investmentHorizon = investmentHorizon;
    }
}
