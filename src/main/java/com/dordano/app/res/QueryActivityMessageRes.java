/*
 * Holds one QueryActivityMessageBean as resultData through a plain getter and setter with no null
 * fallback.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryActivityMessageBean;

public class QueryActivityMessageRes {
    private QueryActivityMessageBean resultData;

    public QueryActivityMessageBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryActivityMessageBean resultData) {
        this.resultData = resultData;
    }
}
