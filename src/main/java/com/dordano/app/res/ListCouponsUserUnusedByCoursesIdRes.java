/*
 * Reuses ListCouponsManageResBean as its payload and declares resultData public, so code can read
 * or replace it without the getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.ListCouponsManageResBean;

public class ListCouponsUserUnusedByCoursesIdRes {
    public ListCouponsManageResBean resultData;

    public ListCouponsManageResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListCouponsManageResBean resultData) {
        this.resultData = resultData;
    }
}
