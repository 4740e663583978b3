/*
 * Holds an age String and two int values that Gson fills from JSON, with plain accessors.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetEducationsInfoRes, ZiNuJiaoYuJiHuaActivity。
 */
public class GetEducationsInfoBean extends MyEntity {
    private String age;
    /**
     * stage and startStage are ints, so an absent key reads as 0. The age field is a String, so an
     * absent key reads as null.
     */
    private int stage;
    private int startStage;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStartStage() {
        return startStage;
    }

    public void setStartStage(int startStage) {
        this.startStage = startStage;
    }
}
