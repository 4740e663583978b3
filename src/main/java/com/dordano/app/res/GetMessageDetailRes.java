/*
 * Holds one GetMessageDetailBean as its result; getResultData returns null until setResultData is
 * called.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetMessageDetailBean;

public class GetMessageDetailRes {

    private GetMessageDetailBean resultData;

    public GetMessageDetailBean getResultData() {
        return resultData;
    }

    public void setResultData(GetMessageDetailBean resultData) {
        this.resultData = resultData;
    }

}
