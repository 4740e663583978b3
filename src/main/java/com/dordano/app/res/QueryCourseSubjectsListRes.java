/*
 * Wraps one QueryCourseSubjectsListResBean in resultData through a plain getter and setter that
 * make no null checks.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseSubjectsListResBean;

public class QueryCourseSubjectsListRes {

    private QueryCourseSubjectsListResBean resultData;

    public QueryCourseSubjectsListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseSubjectsListResBean resultData) {
        this.resultData = resultData;
    }
}
