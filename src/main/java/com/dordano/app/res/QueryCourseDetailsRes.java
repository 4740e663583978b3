/*
 * Holds one QueryCourseDetailsBean as resultData, returned exactly as stored by a plain getter,
 * null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseDetailsBean;

public class QueryCourseDetailsRes {

    private QueryCourseDetailsBean resultData;

    public QueryCourseDetailsBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseDetailsBean resultData) {
        this.resultData = resultData;
    }
}
