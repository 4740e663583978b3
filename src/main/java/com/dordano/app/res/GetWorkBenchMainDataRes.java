/*
 * Holds a GetWorkBenchMainDataResBean as resultData, null until set; the setter overwrites any
 * earlier value by reference.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetWorkBenchMainDataResBean;

public class GetWorkBenchMainDataRes {
    private GetWorkBenchMainDataResBean resultData;

    public GetWorkBenchMainDataResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetWorkBenchMainDataResBean resultData) {
        this.resultData = resultData;
    }


}
