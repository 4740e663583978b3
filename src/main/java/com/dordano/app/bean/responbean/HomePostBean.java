/*
 * Holds two text values, label and banner, that Gson copies from JSON keys of the same name under
 * its default field naming; a key missing from the JSON leaves its field null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HomePostCommAdapter, QueryMainInfoResBean。
 */
public class HomePostBean extends MyEntity {
    private String label;
    private String banner;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
