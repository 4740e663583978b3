/*
 * Holds a single context string that Gson fills from JSON. A missing key leaves it null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 FenXianXianBean。
 */
public class FenCeQuesBean extends MyEntity {
    private String context;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
