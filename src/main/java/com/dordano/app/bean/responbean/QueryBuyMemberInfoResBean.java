/*
 * Wraps the memberList field, a list of QueryBuyMemberInfoBean. The getter returns null, not an
 * empty list, when nothing was set.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class QueryBuyMemberInfoResBean{
    private List<QueryBuyMemberInfoBean> memberList;

    public List<QueryBuyMemberInfoBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<QueryBuyMemberInfoBean> memberList) {
        this.memberList = memberList;
    }
}
