/*
 * Describes one row of an income list: product name, unit price, payout date and amount, contract
 * and order identifiers, a type name and a commission, all as plain strings. Each getter returns
 * its field unchanged and each setter overwrites it, so unset fields read as null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetUserIncomeListResBeanBean extends MyEntity {
    /**
     * areID :
     * artName :
     * everyPrice :
     * giveoutDate :
     * giveOutMoney :
     * contNum :
     * orderId :
     * typeName :
     */
    private String areID;
    /**
     * fysID and commission are not in the field list of the comment above. Like the rest, they
     * stay null until set.
     */
    private String fysID;
    private String artName;
    private String everyPrice;
    private String giveoutDate;
    /**
     * Money values are text, so parse them before any arithmetic and expect null where the source
     * left them out.
     */
    private String giveOutMoney;
    private String contNum;
    private String orderId;
    private String typeName;
    private String commission;


    public String getFysID() {
        return fysID;
    }

    public void setFysID(String fysID) {
        this.fysID = fysID;
    }

    public String getAreID() {
        return areID;
    }

    public void setAreID(String areID) {
        this.areID = areID;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getEveryPrice() {
        return everyPrice;
    }

    public void setEveryPrice(String everyPrice) {
        this.everyPrice = everyPrice;
    }

    /**
     * giveoutDate and the giveOutMoney field below differ in the case of "Out". When renaming,
     * keep each getter and setter name in step with its own field.
     */
    public String getGiveoutDate() {
        return giveoutDate;
    }

    public void setGiveoutDate(String giveoutDate) {
        this.giveoutDate = giveoutDate;
    }

    public String getGiveOutMoney() {
        return giveOutMoney;
    }

    public void setGiveOutMoney(String giveOutMoney) {
        this.giveOutMoney = giveOutMoney;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * commission is held separately from giveOutMoney and everyPrice; this class does not derive
     * it from them.
     */
    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
