/*
 * Wraps one QueryUserCommissionInfoHomeBean in a resultData field, which stays null until
 * setResultData assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryUserCommissionInfoHomeBean;

public class QueryUserCommissionInfoHomeRes {

    private QueryUserCommissionInfoHomeBean resultData;

 
    public QueryUserCommissionInfoHomeBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryUserCommissionInfoHomeBean resultData) {
        this.resultData = resultData;
    }

   
}
