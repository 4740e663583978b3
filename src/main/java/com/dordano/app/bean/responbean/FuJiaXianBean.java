/*
 * Holds seven String values, each stored and read back unchanged through its setter and getter,
 * with no calculation or validation. No getter replaces null, so any field not supplied reads back
 * as null. Amounts and periods such as amountCovered and censusLimitYear are text, so a caller
 * must parse them before doing arithmetic and handle a failed parse itself.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class FuJiaXianBean extends MyEntity{

    /**
     * contNum : 合同编号
     * artName : 险类
     * amountCovered : 保额
     * everyPrice : 1个月前
     * censusLimitYear : 缴费年限
     * censusCycle : 缴费周期
     * orderId : orderId
     */


    private String contNum;
    private String artName;
    private String amountCovered;
    private String everyPrice;
    private String censusLimitYear;
    private String censusCycle;
    /**
     * orderId and contNum are kept as separate values; nothing here links them or checks one
     * against the other.
     */
    private String orderId;

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getAmountCovered() {
        return amountCovered;
    }

    public void setAmountCovered(String amountCovered) {
        this.amountCovered = amountCovered;
    }

    public String getEveryPrice() {
        return everyPrice;
    }

    public void setEveryPrice(String everyPrice) {
        this.everyPrice = everyPrice;
    }

    public String getCensusLimitYear() {
        return censusLimitYear;
    }

    public void setCensusLimitYear(String censusLimitYear) {
        this.censusLimitYear = censusLimitYear;
    }

    public String getCensusCycle() {
        return censusCycle;
    }

    public void setCensusCycle(String censusCycle) {
        this.censusCycle = censusCycle;
    }

    public String getContNum() {
        return contNum;
    }

    public void setContNum(String contNum) {
        this.contNum = contNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
