/*
 * Wraps a GetCouponsUserUnusedByCoursesIdResBean result. The getter returns the stored value,
 * which is null until setResultData is called.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetCouponsUserUnusedByCoursesIdResBean;

public class GetCouponsUserUnusedByCoursesIdRes {

    private GetCouponsUserUnusedByCoursesIdResBean resultData;

    public GetCouponsUserUnusedByCoursesIdResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetCouponsUserUnusedByCoursesIdResBean resultData) {
        this.resultData = resultData;
    }
}
