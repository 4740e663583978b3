/*
 * Holds insurance values and the identifiers planId, childId and id as Strings that Gson builds
 * from JSON. It has plain accessors and no logic.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddBaoEActivity, GetInsuranceRes。
 */
public class GetInsuranceResBean extends MyEntity {
    /**
     * lifeInsurance, accidentInsurance, criticalIllness and medicalInsurance are raw strings.
     * Callers must parse them, and a missing key gives null rather than zero.
     */
    private String lifeInsurance;
    private String accidentInsurance;
    private String criticalIllness;
    private String medicalInsurance;
    /**
     * Kept as text, and this class attaches no meaning to its values.
     */
    private String type;
    /**
     * planId, childId and id are three separate identifier strings. Each is filled only from its
     * own JSON key, and none is checked against another.
     */
    private String planId;
    private String childId;
    private String id;

    public String getLifeInsurance() {
        return lifeInsurance;
    }

    public void setLifeInsurance(String lifeInsurance) {
        this.lifeInsurance = lifeInsurance;
    }

    public String getAccidentInsurance() {
        return accidentInsurance;
    }

    public void setAccidentInsurance(String accidentInsurance) {
        this.accidentInsurance = accidentInsurance;
    }

    public String getCriticalIllness() {
        return criticalIllness;
    }

    public void setCriticalIllness(String criticalIllness) {
        this.criticalIllness = criticalIllness;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public void setMedicalInsurance(String medicalInsurance) {
        this.medicalInsurance = medicalInsurance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
