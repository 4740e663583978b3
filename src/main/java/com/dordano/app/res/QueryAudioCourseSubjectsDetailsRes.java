/*
 * Wraps one QueryAudioCourseSubjectsDetailsBean in resultData; no checks are made on set, and get
 * returns null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;

public class QueryAudioCourseSubjectsDetailsRes {

    private QueryAudioCourseSubjectsDetailsBean resultData;

    public QueryAudioCourseSubjectsDetailsBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryAudioCourseSubjectsDetailsBean resultData) {
        this.resultData = resultData;
    }
}
