/*
 * Holds a single GetUserIncomeListResBean as resultData; reads return null until a value is set,
 * and each set replaces the previous reference.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetUserIncomeListResBean;

/**
 * 获取用户收益列表
 */
public class GetUserIncomeListRes {
    private GetUserIncomeListResBean resultData;

    public GetUserIncomeListResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetUserIncomeListResBean resultData) {
        this.resultData = resultData;
    }

}
