/*
 * One client record with an id, name, phone, relation, remark and creation date, six strings that
 * Gson fills from a JSON object without any checks.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 QueryUserClientListResBean, UserManagerListAdapter。
 */
public class QueryUserClientListResBeanBean extends MyEntity {
    private String createDate;
    private String clientName;
    private String clientPhone;
    /**
     * Free text that may be null or empty; nothing here trims it.
     */
    private String remark;
    /**
     * relation is an uninterpreted string whose accepted values are not defined in this class.
     */
    private String relation;
    /**
     * Spelled clientId with a lower-case d, so it reads a different JSON key from the clientID in
     * the entries of MyCustomerResponseBean.
     */
    private String clientId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
