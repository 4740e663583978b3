/*
 * Holds one GetTuitionInfoResBean as its result; the getter returns null until a value is set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetTuitionInfoResBean;

public class GetTuitionInfoRes {

    private GetTuitionInfoResBean resultData;

    public GetTuitionInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetTuitionInfoResBean resultData) {
        this.resultData = resultData;
    }
}
