/*
 * Wraps one QueryMainNewListResBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryMainNewListResBean;

public class QueryMainNewListRes {

    private QueryMainNewListResBean resultData;

    public QueryMainNewListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryMainNewListResBean resultData) {
        this.resultData = resultData;
    }


}
