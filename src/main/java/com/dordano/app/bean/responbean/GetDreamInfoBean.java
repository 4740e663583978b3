/*
 * Holds a name, a dateTime and a money value as raw Strings that Gson fills from JSON. None of
 * them is parsed here, and any missing key leaves its field null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetDreamInfoRes, MengXiangJiHuaActivity。
 */
public class GetDreamInfoBean extends MyEntity {
    private String name;
    private String dateTime;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
