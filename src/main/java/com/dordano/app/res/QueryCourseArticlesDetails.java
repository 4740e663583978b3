/*
 * Wraps a single QueryCourseArticlesDetailsResBean in resultData with a plain getter and setter
 * and no null fallback.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryCourseArticlesDetailsResBean;

public class QueryCourseArticlesDetails {

    private QueryCourseArticlesDetailsResBean resultData;

    public QueryCourseArticlesDetailsResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseArticlesDetailsResBean resultData) {
        this.resultData = resultData;
    }
}
