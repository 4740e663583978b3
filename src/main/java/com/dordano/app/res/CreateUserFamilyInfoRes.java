/*
 * Extends MyEntity and adds a single CreateUserFamilyInfoResBean in resultData; the getter and
 * setter pass the reference through unchanged, so null stays null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CreateUserFamilyInfoResBean;
import com.cp.mylibrary.bean.MyEntity;

public class CreateUserFamilyInfoRes extends MyEntity {
    private CreateUserFamilyInfoResBean resultData;

    public CreateUserFamilyInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(CreateUserFamilyInfoResBean resultData) {
        this.resultData = resultData;
    }
}
