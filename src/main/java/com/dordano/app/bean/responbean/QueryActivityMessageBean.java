/*
 * Holds one message's title, creation date, details text and title image link, all as strings that
 * Gson reads from a single JSON object with no parsing or checks.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HuoDongMessageDetialActivity, QueryActivityMessageRes。
 */
public class QueryActivityMessageBean extends MyEntity {
    private String title;
    private String createDate;
    /**
     * Stored as one string however long it is; no trimming or formatting happens here.
     */
    private String details;
    private String titleImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }
}
