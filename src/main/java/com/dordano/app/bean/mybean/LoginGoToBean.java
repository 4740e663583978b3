/*
 * Holds one string, goToActivity, behind a plain getter and setter that do no checks.
 */
package com.dordano.app.bean.mybean;

import com.cp.mylibrary.bean.MyEntity;

public class LoginGoToBean extends MyEntity {
    private String goToActivity;

    public String getGoToActivity() {
        return goToActivity;
    }

    public void setGoToActivity(String goToActivity) {
        this.goToActivity = goToActivity;
    }
}
