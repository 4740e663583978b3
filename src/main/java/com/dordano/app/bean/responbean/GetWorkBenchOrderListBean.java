/*
 * Holds one order entry as String fields that Gson fills from JSON, with plain accessors and no
 * logic.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 BaoXianListAdapter, GetWorkBenchOrderListRes。
 */
public class GetWorkBenchOrderListBean extends MyEntity {
    private String clientName;
    /**
     * type and typeName are independent strings, and this class does not map one to the other.
     */
    private String type;
    private String artName;
    private String aliasName;
    /**
     * Stored as text rather than a number, so callers must parse it and handle null or malformed
     * values.
     */
    private String commission;
    private String typeName;
    /**
     * Distinct from areID. Each of them stays null if its key is missing.
     */
    private String orderId;
    /**
     * Under a default Gson mapping this is filled from a JSON key spelled areID. Renaming the
     * field changes which key it reads.
     */
    private String areID;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAreID() {
        return areID;
    }

    public void setAreID(String areID) {
        this.areID = areID;
    }
}
