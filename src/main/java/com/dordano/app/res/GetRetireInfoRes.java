/*
 * Holds one GetRetireInfoBean as its result; getResultData returns null until it is set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetRetireInfoBean;

public class GetRetireInfoRes {

    private GetRetireInfoBean resultData;

    public GetRetireInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetRetireInfoBean resultData) {
        this.resultData = resultData;
    }

}
