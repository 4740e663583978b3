/*
 * Groups a list of AddEducationInfo entries with five text values describing the whole plan:
 * stage, startStage, age, childId and planId. No logic links the fields, so the list and the
 * strings are set and read independently of one another.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 AddEducationInfoRes。
 */
public class AddEducationInfoBean extends MyEntity {
    /**
     * The getter hands back this same list reference, so changes a caller makes to it show up in
     * the bean; it is null until set, not empty.
     */
    private List<AddEducationInfo> educationList;
    private String stage;
    private String startStage;
    /**
     * Text, not a number, so any age comparison needs a conversion by the caller first.
     */
    private String age;
    private String childId;
    private String planId;

    public List<AddEducationInfo> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<AddEducationInfo> educationList) {
        this.educationList = educationList;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStartStage() {
        return startStage;
    }

    public void setStartStage(String startStage) {
        this.startStage = startStage;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
