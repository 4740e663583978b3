/*
 * Holds resultData as a list of QueryReportsContextBean, which stays null, not empty, until a list
 * is set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.QueryReportsContextBean;

import java.util.List;

public class QueryReportsContextRes {

    private List<QueryReportsContextBean> resultData;

    public List<QueryReportsContextBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<QueryReportsContextBean> resultData) {
        this.resultData = resultData;
    }


}
