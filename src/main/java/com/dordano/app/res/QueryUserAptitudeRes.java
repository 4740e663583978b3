/*
 * Wraps one QueryUserAptitudeResBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryUserAptitudeResBean;

public class QueryUserAptitudeRes {

    private QueryUserAptitudeResBean resultData;

    public QueryUserAptitudeResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryUserAptitudeResBean resultData) {
        this.resultData = resultData;
    }

   
}
