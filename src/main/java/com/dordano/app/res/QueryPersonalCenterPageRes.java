/*
 * Wraps one QueryPersonalCenterPageBean in a resultData field, which stays null until
 * setResultData assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryPersonalCenterPageBean;

//个人中心
public class QueryPersonalCenterPageRes {

    private QueryPersonalCenterPageBean resultData;

    public QueryPersonalCenterPageBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryPersonalCenterPageBean resultData) {
        this.resultData = resultData;
    }

  
}
