/*
 * Wraps one list of YaoQinJiLvXiBean entries in inviterRecordsList, stored by reference and null
 * until its setter runs.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class YaoQinJiLvBeanRes {
    private List<YaoQinJiLvXiBean> inviterRecordsList;

    public List<YaoQinJiLvXiBean> getInviterRecordsList() {
        return inviterRecordsList;
    }

    public void setInviterRecordsList(List<YaoQinJiLvXiBean> inviterRecordsList) {
        this.inviterRecordsList = inviterRecordsList;
    }
}
