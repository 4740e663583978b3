/*
 * Pairs a title with a list of text lines that Gson builds from a JSON array of strings.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 LiCaiGuiHuaStartAdapter, QueryReportsContextRes。
 */
public class QueryReportsContextBean extends MyEntity {
    private String title;
    /**
     * The generic type tells Gson to make each array element a String; a missing key leaves the
     * list null, and the getter returns this same list.
     */
    private List<String> context;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContext() {
        return context;
    }

    public void setContext(List<String> context) {
        this.context = context;
    }
}
