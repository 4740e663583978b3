/*
 * Extends MyEntity and carries one AddEducationInfoBean in resultData, which is read and replaced
 * through a plain getter and setter with no null handling.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.AddEducationInfoBean;
import com.cp.mylibrary.bean.MyEntity;

public class AddEducationInfoRes extends MyEntity {
    private AddEducationInfoBean resultData;

    public AddEducationInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(AddEducationInfoBean resultData) {
        this.resultData = resultData;
    }
}
