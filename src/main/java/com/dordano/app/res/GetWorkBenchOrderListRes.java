/*
 * Holds resultData as a List of GetWorkBenchOrderListBean; the getter exposes the held list
 * directly, so it may be null or be changed by callers.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetWorkBenchOrderListBean;

import java.util.List;

public class GetWorkBenchOrderListRes {
    private List<GetWorkBenchOrderListBean> resultData;

    public List<GetWorkBenchOrderListBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<GetWorkBenchOrderListBean> resultData) {
        this.resultData = resultData;
    }
}
