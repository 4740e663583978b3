/*
 * Wraps one QueryMainInfoResBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryMainInfoResBean;

public class QueryMainInfoRes {

    private QueryMainInfoResBean resultData;

    public QueryMainInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryMainInfoResBean resultData) {
        this.resultData = resultData;
    }


}
