/*
 * Holds one record of seven text values: subject, tradeAmount, createDate, buyDate, tradeTyep,
 * tradeNo and tradeStatus. Nothing here parses or validates them, so amounts and dates stay
 * exactly the strings they were set to.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 ChongZhiJiLvAdapter, ChongZhiJiLvBeanRes。
 */
public class ChongZhiJiLvBean extends MyEntity {
    private String subject;
    /**
     * A String rather than a number, which keeps whatever digits and format it was given; summing
     * or comparing amounts needs conversion by the caller.
     */
    private String tradeAmount;
    private String createDate;
    private String buyDate;
    /**
     * If the bean is filled by field name, as Gson does by default, this spelling is the key that
     * fills it, so renaming the field changes what gets parsed.
     */
    private String tradeTyep;
    private String tradeNo;
    private String tradeStatus;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getTradeTyep() {
        return tradeTyep;
    }

    public void setTradeTyep(String tradeTyep) {
        this.tradeTyep = tradeTyep;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
