/*
 * Wraps a GetWorkBenchOrderDetailResBean in resultData; the accessors store and return the same
 * reference, which is null until first set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetWorkBenchOrderDetailResBean;

public class GetWorkBenchOrderDetailRes {
    private GetWorkBenchOrderDetailResBean resultData;

    public GetWorkBenchOrderDetailResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetWorkBenchOrderDetailResBean resultData) {
        this.resultData = resultData;
    }

}
