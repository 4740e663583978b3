/*
 * Wraps one QueryLineLinkInviteResBean in a resultData field, which starts null and changes only
 * through its setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryLineLinkInviteResBean;

public class QueryLineLinkInviteRes {

    private QueryLineLinkInviteResBean resultData;

    public QueryLineLinkInviteResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryLineLinkInviteResBean resultData) {
        this.resultData = resultData;
    }


}
