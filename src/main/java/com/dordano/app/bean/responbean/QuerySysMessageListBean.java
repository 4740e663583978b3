/*
 * One system message row, with a title, summary text, date, a status string and a userMsgId, all
 * filled by Gson as strings.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 QuerySysMessageListResBean, XiTongMessageActivity, XiTongMessageAdapter。
 */
public class QuerySysMessageListBean extends MyEntity {
    /**
     * The status is kept as text, and changing it with the setter alters only this object.
     */
    private String messageStatus;
    private String titleContent;
    private String createDate;
    private String title;
    /**
     * Kept as a string, so ids are compared as text, not as numbers.
     */
    private String userMsgId;

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserMsgId() {
        return userMsgId;
    }

    public void setUserMsgId(String userMsgId) {
        this.userMsgId = userMsgId;
    }
}
