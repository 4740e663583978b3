/*
 * Carries one GetUserBaseInfoBean in resultData, null until setResultData stores it; the getter
 * and setter pass the same reference through without copying.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetUserBaseInfoBean;

/**
 * 获取用户基础信息
 */
public class GetUserBaseInfoRes {
    private com.dordano.app.bean.responbean.GetUserBaseInfoBean resultData;

    public com.dordano.app.bean.responbean.GetUserBaseInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(com.dordano.app.bean.responbean.GetUserBaseInfoBean resultData) {
        this.resultData = resultData;
    }
}
