/*
 * Holds one QueryCourseListResBean as resultData with a plain getter and setter and no null
 * fallback.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseListResBean;

public class QueryCourseListRes {

    private QueryCourseListResBean resultData;

    public QueryCourseListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseListResBean resultData) {
        this.resultData = resultData;
    }
}
