/*
 * Holds one education entry of four text values (stage, living, tuitionFee, country), each read
 * and written only through its plain getter and setter; AddEducationInfoBean keeps a list of
 * these.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AddEducationInfoBean, PageNowEncryData, ZiNuJiaoYuJiHuaTwoActivity。
 */
public class AddEducationInfo extends MyEntity {
    private String stage;
    private String living;
    /**
     * Kept as a String like every other field, so a caller must convert it before any arithmetic;
     * it stays null until set.
     */
    private String tuitionFee;
    private String country;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public String getTuitionFee() {
        return tuitionFee;
    }

    public void setTuitionFee(String tuitionFee) {
        this.tuitionFee = tuitionFee;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
