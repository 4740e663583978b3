/*
 * Holds one list entry with a name, money, type and the identifiers id, planId and childId. All of
 * them are Strings filled by Gson, with plain accessors.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddBaoEActivity, BaoXianBaoZhangCommAdapter, GetSupportDemandResBean …。
 */
public class GetSupportDemandResBeanListBean extends MyEntity {
    private String name;
    private String id;
    /**
     * This is a String, so any sum over entries needs each value parsed first. A missing key gives
     * null, and non-numeric text can make parsing fail.
     */
    private String money;
    private String planId;
    private String type;
    /**
     * Separate from planId and id, and nothing in this class links them.
     */
    private String childId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
