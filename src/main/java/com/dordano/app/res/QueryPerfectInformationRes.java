/*
 * Wraps one QueryPerfectInformationResBean in a resultData field, which stays null until
 * setResultData assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryPerfectInformationResBean;

public class QueryPerfectInformationRes {

    private QueryPerfectInformationResBean resultData;

    public QueryPerfectInformationResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryPerfectInformationResBean resultData) {
        this.resultData = resultData;
    }


}
