/*
 * Wraps one QueryUserMemberInfoBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryUserMemberInfoBean;

public class QueryUserMemberInfoRes {

    private QueryUserMemberInfoBean resultData;

   
    public QueryUserMemberInfoBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryUserMemberInfoBean resultData) {
        this.resultData = resultData;
    }

    
}
