/*
 * Wraps one QueryCourseHomeBean in resultData; the getter returns null until the setter runs.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseHomeBean;

public class QueryCourseHomeRes {

    private QueryCourseHomeBean resultData;

    public QueryCourseHomeBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseHomeBean resultData) {
        this.resultData = resultData;
    }
}
