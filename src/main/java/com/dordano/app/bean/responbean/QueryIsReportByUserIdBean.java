/*
 * Holds a status string and a context string parsed by Gson; callers decide what the status values
 * mean, and a missing key gives null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 QueryIsReportByUserIdRes。
 */
public class QueryIsReportByUserIdBean extends MyEntity {
    private String status;
    private String context;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
