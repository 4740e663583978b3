/*
 * Holds an order's number, status values and creation date as strings that Gson fills from one
 * JSON object; no field is parsed or validated.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetWorkBenchOrderDetailResBean, OrderDetialBaoXianActivity, TouZiOrderDetialActivity。
 */
public class OrderBean extends MyEntity {
    private String orderNum;
    /**
     * Gson matches names case-sensitively, so createdate here and createDate below read two
     * different JSON keys, and a response that sends only one leaves the other null.
     */
    private String createdate;
    /**
     * orderStatus and status are separate fields filled from separate keys; nothing here keeps
     * them in step.
     */
    private String orderStatus;
    private String createDate;
    private String status;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
