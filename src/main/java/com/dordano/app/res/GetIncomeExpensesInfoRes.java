/*
 * Holds one GetIncomeExpensesInfoBean as its result through a plain getter and setter, with no
 * null fallback on read.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetIncomeExpensesInfoBean;

public class GetIncomeExpensesInfoRes {

    private GetIncomeExpensesInfoBean resultData;

    public GetIncomeExpensesInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(GetIncomeExpensesInfoBean resultData) {
        this.resultData = resultData;
    }
}
