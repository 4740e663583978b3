/*
 * Holds one QueryCourseSubjectsDetailsBean as resultData, stored by reference and returned
 * unchanged, so null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsBean;

public class QueryCourseSubjectsDetailsRes {

    private QueryCourseSubjectsDetailsBean resultData;

    public QueryCourseSubjectsDetailsBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseSubjectsDetailsBean resultData) {
        this.resultData = resultData;
    }
}
