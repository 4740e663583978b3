/*
 * Carries the planId string that Gson reads from a JSON response. It stays null if the key is
 * missing.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 CreateUserFamilyInfoRes。
 */
public class CreateUserFamilyInfoResBean extends MyEntity {
    private String planId;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }
}
