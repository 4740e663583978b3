/*
 * Holds a GetCarInfoBean result in resultData, exposed through a plain getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetCarInfoBean;

public class GetCarInfoRes {
    private GetCarInfoBean resultData;

    public GetCarInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetCarInfoBean resultData) {
        this.resultData = resultData;
    }
}
