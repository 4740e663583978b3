/*
 * Wraps one QueryUserBuyerNumberBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryUserBuyerNumberBean;

public class QueryUserBuyerNumberRes {

    private QueryUserBuyerNumberBean resultData;

    public QueryUserBuyerNumberBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryUserBuyerNumberBean resultData) {
        this.resultData = resultData;
    }



}
