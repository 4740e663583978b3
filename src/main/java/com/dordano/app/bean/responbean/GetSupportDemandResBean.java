/*
 * Holds a group of String values plus a list of GetSupportDemandResBeanListBean entries, all
 * filled by Gson from one JSON object. The accessors only read and assign, with no parsing and no
 * defaults.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 BaoXianGuiHuaActivity, GetSupportDemandRes。
 */
public class GetSupportDemandResBean extends MyEntity {
    private String id;
    private String revenueShare;
    private String support;
    /**
     * Raw text that the class does not parse or range-check.
     */
    private String buparAge;
    private String practiceGuideline;
    private String medicalCondition;
    /**
     * Null when the JSON lacks this key. The getter returns this same list object, so edits made
     * through it change the bean.
     */
    private List<GetSupportDemandResBeanListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRevenueShare() {
        return revenueShare;
    }

    public void setRevenueShare(String revenueShare) {
        this.revenueShare = revenueShare;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getBuparAge() {
        return buparAge;
    }

    public void setBuparAge(String buparAge) {
        this.buparAge = buparAge;
    }

    public String getPracticeGuideline() {
        return practiceGuideline;
    }

    public void setPracticeGuideline(String practiceGuideline) {
        this.practiceGuideline = practiceGuideline;
    }

    public String getMedicalCondition() {
        return medicalCondition;
    }

    public void setMedicalCondition(String medicalCondition) {
        this.medicalCondition = medicalCondition;
    }

    public List<GetSupportDemandResBeanListBean> getList() {
        return list;
    }

    public void setList(List<GetSupportDemandResBeanListBean> list) {
        // Stores the caller's list reference directly, so later changes to that list show through
        // getList.
        this.list = list;
    }
}
