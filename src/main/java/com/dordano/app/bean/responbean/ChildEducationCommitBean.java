/*
 * Request bean for saving a child education plan. It holds one user and one child per instance in
 * ten String fields, through plain getters and setters that do no validation.
 */
package com.dordano.app.bean.responbean;

import com.dordano.app.bean.requestbean.EncryData;

/**
 * 子女教育保存
 */
public class ChildEducationCommitBean extends EncryData{

    /**
     * userId
     * name
     * age
     * educationTarget
     * universityCountry
     * universityTuition
     * universityLivingCosts
     * postgraduateCountry
     * postgraduateTuition
     * postgraduateLivingCosts
     */
    private String userId;
    private String name;
    /**
     * Age is text, so a caller sets "8" rather than 8 and must parse it before doing arithmetic.
     */
    private String age;
    private String educationTarget;
    private String universityCountry;
    /**
     * Tuition and living-cost values are strings as well. No accessor converts or sums them, so
     * any total is computed by the caller.
     */
    private String universityTuition;
    private String universityLivingCosts;
    /**
     * The postgraduate fields mirror the university ones and stay null unless set; no getter
     * supplies a default.
     */
    private String postgraduateCountry;
    private String postgraduateTuition;
    private String postgraduateLivingCosts;

    /**
     * Getters return fields as stored, null included, unlike AiResponBean, which substitutes an
     * empty string.
     */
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducationTarget() {
        return educationTarget;
    }

    public void setEducationTarget(String educationTarget) {
        this.educationTarget = educationTarget;
    }

    public String getUniversityCountry() {
        return universityCountry;
    }

    public void setUniversityCountry(String universityCountry) {
        this.universityCountry = universityCountry;
    }

    public String getUniversityTuition() {
        return universityTuition;
    }

    public void setUniversityTuition(String universityTuition) {
        this.universityTuition = universityTuition;
    }

    public String getUniversityLivingCosts() {
        return universityLivingCosts;
    }

    public void setUniversityLivingCosts(String universityLivingCosts) {
        this.universityLivingCosts = universityLivingCosts;
    }

    public String getPostgraduateCountry() {
        return postgraduateCountry;
    }

    public void setPostgraduateCountry(String postgraduateCountry) {
        this.postgraduateCountry = postgraduateCountry;
    }

    public String getPostgraduateTuition() {
        return postgraduateTuition;
    }

    public void setPostgraduateTuition(String postgraduateTuition) {
        this.postgraduateTuition = postgraduateTuition;
    }

    public String getPostgraduateLivingCosts() {
        return postgraduateLivingCosts;
    }

    public void setPostgraduateLivingCosts(String postgraduateLivingCosts) {
        this.postgraduateLivingCosts = postgraduateLivingCosts;
    }
}
