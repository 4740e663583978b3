/*
 * Wraps one QuerySysMessageListResBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QuerySysMessageListResBean;

public class QuerySysMessageListRes {

    private QuerySysMessageListResBean resultData;

   
    public QuerySysMessageListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QuerySysMessageListResBean resultData) {
        this.resultData = resultData;
    }


    
}
