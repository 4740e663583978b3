/*
 * Wraps a list of GetPlanListBean items without extending MyEntity; getDataList returns null until
 * setDataList is called.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class GetPlanListResBean {


    private List<GetPlanListBean> dataList;

    public List<GetPlanListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<GetPlanListBean> dataList) {
        this.dataList = dataList;
    }

}
