/*
 * Wraps a single list behind a getter and setter; unlike the other beans here it does not extend
 * MyEntity, and the list is null until setMessageList stores the caller's reference.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class QueryActivityMessageListResBean {

    private List<QueryActivityMessageListBean> messageList;

    public List<QueryActivityMessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<QueryActivityMessageListBean> messageList) {
        this.messageList = messageList;
    }
}
