/*
 * Holds a name, amount, purchase date and member id as strings that Gson copies from one JSON
 * object.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HuiYuanXuFeiActivity, QueryBuyMemberInfoResBean。
 */
public class QueryBuyMemberInfoBean extends MyEntity {
    private String name;
    /**
     * Kept as text, not a number, so arithmetic needs parsing and a null guard.
     */
    private String amount;
    /**
     * No date format is enforced on buyDate.
     */
    private String buyDate;
    private String memberId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
