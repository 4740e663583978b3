/*
 * Pairs a Data object with a string stored under the JSON key "MD5".
 */
package com.dordano.app.bean.encyi;

import com.google.gson.annotations.SerializedName;

/**
 * 加密前的完整数据：data 与其 MD5 校验值（data 在前）
 */
public class MySerEncyiBean {
    /**
     * Data has no type argument here, so the payload's type is not fixed by this class.
     */
    private Data data;
    @SerializedName("MD5")
    private String MD5;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }
}
