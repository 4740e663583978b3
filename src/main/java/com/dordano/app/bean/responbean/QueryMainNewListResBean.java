package com.dordano.app.bean.responbean;

import java.util.List;

/**
 * Holds one page of news items, newList, together with an isLast flag kept as a String. Both
 * getters return null if the value was not set, so isLast must be null-checked before comparing
 * it.
 */
public class QueryMainNewListResBean{
    private List<HomeNewsBean> newList;
    private String isLast;

    public List<HomeNewsBean> getNewList() {
        return newList;
    }

    public void setNewList(List<HomeNewsBean> newList) {
        this.newList = newList;
    }

    public String getIsLast() {
        return isLast;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }
}
