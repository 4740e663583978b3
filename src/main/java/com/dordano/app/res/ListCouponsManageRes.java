/*
 * Wraps one ListCouponsManageResBean in resultData, null until set; the accessors pass the same
 * reference in and out.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.ListCouponsManageResBean;

public class ListCouponsManageRes {
    private ListCouponsManageResBean resultData;

    public ListCouponsManageResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListCouponsManageResBean resultData) {
        this.resultData = resultData;
    }


}
