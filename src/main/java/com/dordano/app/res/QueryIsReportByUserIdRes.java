/*
 * Holds one QueryIsReportByUserIdBean as resultData, stored by reference with no checks or null
 * fallback.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryIsReportByUserIdBean;

public class QueryIsReportByUserIdRes {

    private QueryIsReportByUserIdBean resultData;

    public QueryIsReportByUserIdBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryIsReportByUserIdBean resultData) {
        this.resultData = resultData;
    }
}
