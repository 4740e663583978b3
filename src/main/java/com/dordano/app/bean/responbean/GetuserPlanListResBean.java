/*
 * Holds one plan list entry as String fields that Gson builds from JSON, with plain accessors and
 * no logic.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetUserPlanListRes, KeHuDangAnActivity, KeHuDangAnAdapter。
 */
public class GetuserPlanListResBean extends MyEntity {
    private String name;
    /**
     * Kept as text, so it keeps any leading zeros or separators that a numeric type would lose.
     */
    private String number;
    private String sex;
    private String age;
    private String cityName;
    /**
     * Raw date text with no parsing or ordering done here. Sorting by it compares strings unless
     * callers parse it first.
     */
    private String editDate;
    /**
     * Filled only from its own JSON key, and null when that key is absent.
     */
    private String planId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEditDate() {
        return editDate;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
