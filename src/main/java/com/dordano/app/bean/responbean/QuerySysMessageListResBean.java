package com.dordano.app.bean.responbean;

import java.util.List;

/**
 * Wraps the messageList field, a list of QuerySysMessageListBean. The getter returns null, not an
 * empty list, when nothing was set.
 */
public class QuerySysMessageListResBean{

    private List<QuerySysMessageListBean> messageList;

    public List<QuerySysMessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<QuerySysMessageListBean> messageList) {
        this.messageList = messageList;
    }
}
