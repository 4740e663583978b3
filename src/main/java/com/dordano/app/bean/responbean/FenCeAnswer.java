/*
 * Holds one answer entry that Gson builds from JSON, with a text field, a mark string and an int
 * type.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 FenCeAwsAdapter, FenXianXianBean, FengXianCePing1。
 */
public class FenCeAnswer extends MyEntity {
    private String context;
    /**
     * This field is an int, so a missing JSON key leaves it at 0 rather than null. Callers cannot
     * tell that apart from a 0 that was actually sent.
     */
    private int type;
    private String mark;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
