/*
 * Holds one GetEducationsInfoBean as its result through a plain getter and setter; the getter
 * returns null until a value is set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetEducationsInfoBean;

public class GetEducationsInfoRes {

    private GetEducationsInfoBean resultData;

    public GetEducationsInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetEducationsInfoBean resultData) {
        this.resultData = resultData;
    }
}
