/*
 * Keeps resultData as a List of GetuserPlanListResBean; the getter returns the stored list itself,
 * so callers may receive null or change the held list.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetuserPlanListResBean;

import java.util.List;

/**
 * 获得用户理财计划列表
 */
public class GetUserPlanListRes {
    private List<GetuserPlanListResBean> resultData;

    public List<GetuserPlanListResBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<GetuserPlanListResBean> resultData) {
        this.resultData = resultData;
    }

}
