/*
 * Holds one QueryBuyMemberInfoResBean as resultData, stored by reference and returned unchanged by
 * the getter, null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryBuyMemberInfoResBean;

public class QueryBuyMemberInfoRes {
    private QueryBuyMemberInfoResBean resultData;

    public QueryBuyMemberInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryBuyMemberInfoResBean resultData) {
        this.resultData = resultData;
    }
}
