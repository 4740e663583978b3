/*
 * Wraps one ArticleResponseBean in resultData; it extends no base class, so this field is all it
 * carries.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.ArticleResponseBean;

public class ArticleResponse {

    private ArticleResponseBean resultData;

    public ArticleResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(ArticleResponseBean resultData) {
        this.resultData = resultData;
    }
}
