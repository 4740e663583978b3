/*
 * Holds String values for one person and, through the spouse-prefixed fields, for a second person,
 * plus an id and a planId, each with a plain getter and setter. No getter replaces null, so every
 * unset field reads back as null and callers must check before parsing. Nothing in the class reads
 * isSpouse: the spouse fields are stored and returned whether or not that flag is set, so callers
 * decide when to use them. Ages, years and amounts are all text and are not parsed or
 * range-checked here.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class GetRetireInfoBean extends MyEntity{


    /**
     * alreadyPaid :
     * socialSecurity :
     * howManyYears :
     * iivingExpenses :
     * retireAge :
     * id : 7147733786
     * age :
     * basePay :
     * spouseSocialSecurity :
     * spouseIivingExpenses :
     * spouseAlreadyPaid :
     * spouseBasePay :
     * spouseRetireAge :
     * isSpouse :
     * planId :
     */

    private String alreadyPaid;
    private String socialSecurity;
    private String howManyYears;
    private String iivingExpenses;
    private String retireAge;
    /**
     * id and planId are stored independently; neither is generated or checked against the other
     * here.
     */
    private String id;
    private String age;
    private String basePay;
    private String spouseSocialSecurity;
    private String spouseIivingExpenses;
    private String spouseAlreadyPaid;
    private String spouseBasePay;
    private String spouseRetireAge;
    private String isSpouse;
    private String planId;


    /**
     * spouseAge and spouseHowManyYears are declared apart from the other spouse fields but behave
     * the same way: stored and returned unchanged, and null when unset.
     */
    private String spouseAge;

    private String spouseHowManyYears;

    public String getSpouseHowManyYears() {
        return spouseHowManyYears;
    }

    public void setSpouseHowManyYears(String spouseHowManyYears) {
        this.spouseHowManyYears = spouseHowManyYears;
    }

    /**
     * retireAge and age are text, so a caller working out years left must parse both first. For
     * example, "60" and "45" give 15 only after Integer.parseInt on each, and parseInt throws
     * NumberFormatException on null or an empty string.
     */
    public String getRetireAge() {
        return retireAge;
    }

    public void setRetireAge(String retireAge) {
        this.retireAge = retireAge;
    }

    public String getSpouseIivingExpenses() {
        return spouseIivingExpenses;
    }

    public void setSpouseIivingExpenses(String spouseIivingExpenses) {
        this.spouseIivingExpenses = spouseIivingExpenses;
    }

    public String getAlreadyPaid() {
        return alreadyPaid;
    }

    public void setAlreadyPaid(String alreadyPaid) {
        this.alreadyPaid = alreadyPaid;
    }

    public String getSpouseRetireAge() {
        return spouseRetireAge;
    }

    public void setSpouseRetireAge(String spouseRetireAge) {
        this.spouseRetireAge = spouseRetireAge;
    }

    public String getSpouseBasePay() {
        return spouseBasePay;
    }

    public void setSpouseBasePay(String spouseBasePay) {
        this.spouseBasePay = spouseBasePay;
    }

    public String getSpouseAlreadyPaid() {
        return spouseAlreadyPaid;
    }

    public void setSpouseAlreadyPaid(String spouseAlreadyPaid) {
        this.spouseAlreadyPaid = spouseAlreadyPaid;
    }

    public String getSpouseSocialSecurity() {
        return spouseSocialSecurity;
    }

    public void setSpouseSocialSecurity(String spouseSocialSecurity) {
        this.spouseSocialSecurity = spouseSocialSecurity;
    }

    public String getSpouseAge() {
        return spouseAge;
    }

    public void setSpouseAge(String spouseAge) {
        this.spouseAge = spouseAge;
    }

    public String getIsSpouse() {
        return isSpouse;
    }

    public void setIsSpouse(String isSpouse) {
        this.isSpouse = isSpouse;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getHowManyYears() {
        return howManyYears;
    }

    public void setHowManyYears(String howManyYears) {
        this.howManyYears = howManyYears;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBasePay() {
        return basePay;
    }

    public void setBasePay(String basePay) {
        this.basePay = basePay;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public String getIivingExpenses() {
        return iivingExpenses;
    }

    public void setIivingExpenses(String iivingExpenses) {
        this.iivingExpenses = iivingExpenses;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
