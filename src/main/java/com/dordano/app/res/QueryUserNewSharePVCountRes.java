/*
 * Extends the library Response type and adds one resultData field holding a
 * QueryUserNewSharePVCountResBean, which is null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryUserNewSharePVCountResBean;
import com.cp.mylibrary.res.Response;

public class QueryUserNewSharePVCountRes extends Response {

    private QueryUserNewSharePVCountResBean resultData;

    
    public QueryUserNewSharePVCountResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryUserNewSharePVCountResBean resultData) {
        this.resultData = resultData;
    }


   
}
