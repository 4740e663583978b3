/*
 * Carries eleven String inputs: userId, name, age, howManyYears, retireAge, provinceId, cityId,
 * expectLiveCosts, isSocialSecurity, baseSocialSecurity and yearPay. It extends EncryData and adds
 * only plain accessors. getHowManyYears is the one getter that substitutes a value, returning an
 * empty string when the field is null; every other getter returns null when its field is unset.
 */
package com.dordano.app.bean.responbean;

import com.dordano.app.bean.requestbean.EncryData;

public class YangLaoCommitBean extends EncryData {
    private String userId;
    private String name;
    /**
     * age and retireAge are Strings, so comparing them needs parsing first; as text, "9" compares
     * greater than "60".
     */
    private String age;
    private String  howManyYears;
    private String retireAge;
    private String provinceId;
    private String cityId;

    private String expectLiveCosts;
    private String isSocialSecurity;
    private String baseSocialSecurity;
    private String yearPay;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An unset howManyYears reads as "", while an unset age reads as null, so code joining these
     * values must handle both.
     */
    public String getHowManyYears() {
        return howManyYears==null?"":howManyYears;
    }

    public void setHowManyYears(String howManyYears) {
        this.howManyYears = howManyYears;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRetireAge() {
        return retireAge;
    }

    public void setRetireAge(String retireAge) {
        this.retireAge = retireAge;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getExpectLiveCosts() {
        return expectLiveCosts;
    }

    public void setExpectLiveCosts(String expectLiveCosts) {
        this.expectLiveCosts = expectLiveCosts;
    }

    public String getIsSocialSecurity() {
        return isSocialSecurity;
    }

    public void setIsSocialSecurity(String isSocialSecurity) {
        this.isSocialSecurity = isSocialSecurity;
    }

    public String getBaseSocialSecurity() {
        return baseSocialSecurity;
    }

    public void setBaseSocialSecurity(String baseSocialSecurity) {
        this.baseSocialSecurity = baseSocialSecurity;
    }

    public String getYearPay() {
        return yearPay;
    }

    public void setYearPay(String yearPay) {
        this.yearPay = yearPay;
    }
}
