/*
 * Holds a GetDreamInfoBean result in resultData, returned as stored and null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetDreamInfoBean;

public class GetDreamInfoRes {
    private GetDreamInfoBean resultData;

    public GetDreamInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetDreamInfoBean resultData) {
        this.resultData = resultData;
    }
}
