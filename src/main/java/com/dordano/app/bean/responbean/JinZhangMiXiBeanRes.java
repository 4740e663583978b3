/*
 * Wraps a commission list of JinZhangMiXiBean items. It extends nothing, and the list is returned
 * by reference, or null when unset.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class JinZhangMiXiBeanRes {

    private List<JinZhangMiXiBean> commissionList;

    public List<JinZhangMiXiBean> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<JinZhangMiXiBean> commissionList) {
        this.commissionList = commissionList;
    }
}
