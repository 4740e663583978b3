/*
 * Extends the library Response type and adds one resultData field holding a
 * QueryNewShareByUserIdResBean, which is null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryNewShareByUserIdResBean;
import com.cp.mylibrary.res.Response;

public class QueryNewShareByUserIdRes extends Response {

    private QueryNewShareByUserIdResBean resultData;

    public QueryNewShareByUserIdResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryNewShareByUserIdResBean resultData) {
        this.resultData = resultData;
    }


}
