/*
 * Collects a person's profile for a submission: identity and phone, sex and age, yearly income and
 * social security, family structure, spouse age, income and social security, up to three child
 * ages, a job class and a provideParent value. It extends EncryData from the requestbean package
 * rather than MyEntity like the other beans here, so whatever EncryData carries comes with it.
 */
package com.dordano.app.bean.responbean;

import com.dordano.app.bean.requestbean.EncryData;

public class GuiHuaCommitBean extends EncryData {

    /**
     * userId :
     * phone :
     * name :
     * sex :
     * age :
     * yearIncome :
     * socialSecurity :
     * familyStructure ://家庭结构
     * child://子女结构
     * spouseAge ://配偶年龄
     * child1Age ://第一个子女年龄
     * child2Age ://第二个子女年龄
     * spouseYearIncome ://配偶年收入
     * jobClass ://家庭成员职业类别
     */

    private String userId;
    /**
     * phone and name are held as entered; this class makes no format or length check.
     */
    private String phone;
    private String name;
    private String sex;
    /**
     * Values such as age and the income fields are strings. Callers must parse them and handle
     * null or non-numeric text before any arithmetic.
     */
    private String age;
    private String yearIncome;
    private String socialSecurity;
    /**
     * provideParent, child3Age and spouseSocialSecurity are missing from the field list in the
     * comment above. They follow the same plain string getter and setter pattern.
     */
    private String provideParent;
    private String familyStructure;
    /**
     * Nothing here links child to the three age slots or checks how many of them are filled.
     * Keeping them consistent is the caller's job.
     */
    private String child;
    /**
     * The spouse fields do not depend on familyStructure; they can be set or left null whatever
     * that value is.
     */
    private String spouseAge;
    private String child1Age;
    private String child2Age;
    private String child3Age;
    private String spouseYearIncome;
    /**
     * jobClass is one string for the whole household, so it cannot hold a separate value per
     * member.
     */
    private String jobClass;
    private String spouseSocialSecurity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getYearIncome() {
        return yearIncome;
    }

    public void setYearIncome(String yearIncome) {
        this.yearIncome = yearIncome;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public String getProvideParent() {
        return provideParent;
    }

    public void setProvideParent(String provideParent) {
        this.provideParent = provideParent;
    }

    public String getFamilyStructure() {
        return familyStructure;
    }

    public void setFamilyStructure(String familyStructure) {
        this.familyStructure = familyStructure;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getSpouseAge() {
        return spouseAge;
    }

    public void setSpouseAge(String spouseAge) {
        this.spouseAge = spouseAge;
    }

    public String getChild1Age() {
        return child1Age;
    }

    public void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public String getChild2Age() {
        return child2Age;
    }

    public void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public String getChild3Age() {
        return child3Age;
    }

    public void setChild3Age(String child3Age) {
        this.child3Age = child3Age;
    }

    public String getSpouseYearIncome() {
        return spouseYearIncome;
    }

    public void setSpouseYearIncome(String spouseYearIncome) {
        this.spouseYearIncome = spouseYearIncome;
    }

    public String getJobClass() {
        return jobClass;
    }

    public void setJobClass(String jobClass) {
        this.jobClass = jobClass;
    }

    /**
     * spouseSocialSecurity is independent of socialSecurity. Setting one leaves the other as it
     * was.
     */
    public String getSpouseSocialSecurity() {
        return spouseSocialSecurity;
    }

    public void setSpouseSocialSecurity(String spouseSocialSecurity) {
        this.spouseSocialSecurity = spouseSocialSecurity;
    }
}
