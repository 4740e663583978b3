/*
 * Wraps one QueryTheMessageCenterBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryTheMessageCenterBean;

public class QueryTheMessageCenterRes {

    private QueryTheMessageCenterBean resultData;

   
    public QueryTheMessageCenterBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryTheMessageCenterBean resultData) {
        this.resultData = resultData;
    }

   
}
