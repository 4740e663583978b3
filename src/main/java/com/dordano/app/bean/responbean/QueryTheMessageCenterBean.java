/*
 * Holds message center status: a messageStatus string plus the dates of the latest system and
 * activity messages. All three are Strings passed through unchanged accessors. Any unset value
 * reads as null, and no date format is checked.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * @describe query  the_message_center
 */

public class QueryTheMessageCenterBean extends MyEntity{

    // 未登录状态不显示红点，有一条未读消息显示红点
    private String messageStatus;
    private String sysMsgDate;//系统消息时间
    private String activityMsgDate;//活动消息时间

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getSysMsgDate() {
        return sysMsgDate;
    }

    public void setSysMsgDate(String sysMsgDate) {
        this.sysMsgDate = sysMsgDate;
    }

    public String getActivityMsgDate() {
        return activityMsgDate;
    }

    public void setActivityMsgDate(String activityMsgDate) {
        this.activityMsgDate = activityMsgDate;
    }
}
