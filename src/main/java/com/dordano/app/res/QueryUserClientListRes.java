/*
 * Extends the library Response type and adds one resultData field holding a
 * QueryUserClientListResBean, which is null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryUserClientListResBean;
import com.cp.mylibrary.res.Response;

public class QueryUserClientListRes extends Response {

    private QueryUserClientListResBean resultData;

   
    public QueryUserClientListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryUserClientListResBean resultData) {
        this.resultData = resultData;
    }

   
}
