/*
 * Holds a clientName and clientPhone pair as text, with plain getters and setters and no format
 * check on the phone value; both stay null until set.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetUserIncomeDetailResBean, GetWorkBenchOrderDetailResBean。
 */
public class ClientBean extends MyEntity {
    private String clientName;
    private String clientPhone;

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
}
