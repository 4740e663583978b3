/*
 * Wraps a single QueryActivityMessageListResBean in resultData; the getter returns the stored
 * reference, which is null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryActivityMessageListResBean;

public class QueryActivityMessageListRes {
    private QueryActivityMessageListResBean resultData;

    public QueryActivityMessageListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryActivityMessageListResBean resultData) {
        this.resultData = resultData;
    }
}
