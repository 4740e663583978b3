/*
 * Groups a name, card number, phone and address as plain strings that Gson fills from one JSON
 * object. No format checks are made, so an empty or null value passes straight through to whatever
 * reads it.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetWorkBenchOrderDetailResBean, OrderDetialBaoXianActivity。
 */
public class MasterBean extends MyEntity {
    private String name;
    /**
     * Kept as a string and never converted to a number, so the value keeps the exact characters
     * the JSON string held.
     */
    private String cardNum;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
