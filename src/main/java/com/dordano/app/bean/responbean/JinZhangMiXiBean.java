/*
 * Carries an amount and a creation date as raw strings read from JSON by Gson; neither is parsed
 * or checked here, so callers must convert them and handle null themselves.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 JinZhangMiXiAdapter, JinZhangMiXiBeanRes。
 */
public class JinZhangMiXiBean extends MyEntity {
    private String amount;
    private String createDate;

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
}
