/*
 * Describes one main insurance order: contract number, product name, effective date, coverage
 * amount, order id and number, census limit year and cycle, and unit price, all as strings.
 * GetWorkBenchOrderDetailResBean has a field of this type. The accessors pass values through
 * unchanged, so unset fields read as null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class MastorderlistBean extends MyEntity{
    private String contNum;
    private String artName;
    private String effectDate;
    private String amountCovered;
    /**
     * orderId and orderNum are separate fields. Neither is derived from the other, so a caller
     * must set each one it needs.
     */
    private String orderId;
    private String censusLimitYear;
    private String censusCycle;
    /**
     * everyPrice and amountCovered are text. Parse them and guard against null before any
     * calculation.
     */
    private String everyPrice;
    private String orderNum;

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
