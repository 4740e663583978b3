/*
 * Holds an income summary for one fpId: a month figure and a total, both kept as text, plus the
 * list of per-order income rows.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class GetUserIncomeListResBean extends MyEntity {

    private String fpId;
    /**
     * Amounts are strings, so any summing or comparing needs parsing by the caller; this bean does
     * no format checks.
     */
    private String monthInCome;
    private String sumInCome;
    /**
     * The list is stored and returned as given, with no copy and no null substitution. A missing
     * list stays null, and changes made through the getter reach this bean.
     */
    private List<GetUserIncomeListResBeanBean> orderList;

    public String getFpId() {
        return fpId;
    }

    public void setFpId(String fpId) {
        this.fpId = fpId;
    }

    public String getMonthInCome() {
        return monthInCome;
    }

    public void setMonthInCome(String monthInCome) {
        this.monthInCome = monthInCome;
    }

    public String getSumInCome() {
        return sumInCome;
    }

    public void setSumInCome(String sumInCome) {
        this.sumInCome = sumInCome;
    }

    public List<GetUserIncomeListResBeanBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<GetUserIncomeListResBeanBean> orderList) {
        this.orderList = orderList;
    }

}
