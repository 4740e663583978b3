/*
 * Holds one GetTuitionResBean as its result and extends MyEntity; getResultData returns null until
 * setResultData is called.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetTuitionResBean;
import com.cp.mylibrary.bean.MyEntity;

public class GetTuitionRes extends MyEntity{

    private GetTuitionResBean resultData;

    public GetTuitionResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetTuitionResBean resultData) {
        this.resultData = resultData;
    }
}
