/*
 * Wraps one list of TiXianJiLvBean entries held by reference; getEnchashmentList returns null
 * until setEnchashmentList is called.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class TiXianJiLvResBean {
    private List<TiXianJiLvBean> enchashmentList;

    public List<TiXianJiLvBean> getEnchashmentList() {
        return enchashmentList;
    }

    public void setEnchashmentList(List<TiXianJiLvBean> enchashmentList) {
        this.enchashmentList = enchashmentList;
    }
}
