/*
 * Holds two text values, type and img, each with a plain getter and setter.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddRiskInfoRes, FenXianCePingResultActivity, UIHelper。
 */
public class AddRiskInfoResBean extends MyEntity {
    /**
     * Kept as text with no check limiting it to a set of values, so callers comparing it must
     * handle null and unexpected strings.
     */
    private String type;
    private String img;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
