/*
 * Wraps a single QueryCourseSubjectsDetailsRIFAListResBean in resultData; the setter stores the
 * reference and the getter returns it unchanged, null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;

public class QueryCourseSubjectsDetailsRIFAListRes {

    private QueryCourseSubjectsDetailsRIFAListResBean resultData;

    public QueryCourseSubjectsDetailsRIFAListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseSubjectsDetailsRIFAListResBean resultData) {
        this.resultData = resultData;
    }
}
