package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 TiXianJiLvAdapter, TiXianJiLvResBean。
 */
public class TiXianJiLvBean extends MyEntity {
    private String amount;
    private String createDate;
    private String enchashmentType;
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEnchashmentType() {
        return enchashmentType;
    }

    public void setEnchashmentType(String enchashmentType) {
        this.enchashmentType = enchashmentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
