/*
 * Holds one GetSystemTimeStampBean as its result; getResultData returns null until setResultData
 * runs.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetSystemTimeStampBean;

public class GetSystemTimeStampRes {

    private GetSystemTimeStampBean resultData;

    public GetSystemTimeStampBean getResultData() {
        return resultData;
    }

    public void setResultData(GetSystemTimeStampBean resultData) {
        this.resultData = resultData;
    }

}
