/*
 * Holds one GetSupportDemandResBean as its result; the getter returns null until a value is set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetSupportDemandResBean;

public class GetSupportDemandRes {

    private GetSupportDemandResBean resultData;

    public GetSupportDemandResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetSupportDemandResBean resultData) {
        this.resultData = resultData;
    }


}
