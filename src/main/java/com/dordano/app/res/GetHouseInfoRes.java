/*
 * Holds one GetHouseInfoBean as its result; getResultData returns null until setResultData has
 * been called.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetHouseInfoBean;

public class GetHouseInfoRes {

    private GetHouseInfoBean resultData;

    public GetHouseInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetHouseInfoBean resultData) {
        this.resultData = resultData;
    }
}
