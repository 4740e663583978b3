/*
 * Extends BaseResponseNew and adds a single resultData slot of type ShareResponseBean with a plain
 * getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.ShareResponseBean;

public class ShareResponse extends BaseResponseNew {
    private ShareResponseBean resultData;

    public ShareResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(ShareResponseBean resultData) {
        this.resultData = resultData;
    }
}
