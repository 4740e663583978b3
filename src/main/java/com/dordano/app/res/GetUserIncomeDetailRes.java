/*
 * Wraps a GetUserIncomeDetailResBean in resultData; the field starts null, and the accessors hand
 * back exactly the reference last set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetUserIncomeDetailResBean;

/**
 * 获取用户收益详情
 */
public class GetUserIncomeDetailRes {
    private GetUserIncomeDetailResBean resultData;

    public GetUserIncomeDetailResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetUserIncomeDetailResBean resultData) {
        this.resultData = resultData;
    }

}
