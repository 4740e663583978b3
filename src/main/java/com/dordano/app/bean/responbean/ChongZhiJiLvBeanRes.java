/*
 * Wraps one list of ChongZhiJiLvBean records in memberBuyRecords. The getter returns the list as
 * set, or null before setMemberBuyRecords runs.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class ChongZhiJiLvBeanRes {
    private List<ChongZhiJiLvBean> memberBuyRecords;

    public List<ChongZhiJiLvBean> getMemberBuyRecords() {
        return memberBuyRecords;
    }

    public void setMemberBuyRecords(List<ChongZhiJiLvBean> memberBuyRecords) {
        this.memberBuyRecords = memberBuyRecords;
    }
}
