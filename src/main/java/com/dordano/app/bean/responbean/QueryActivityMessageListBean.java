/*
 * One row of a message list, with a title, summary text, date, image link and url, each a string
 * filled by Gson. The fields are independent, so a row may carry a url and no image, or the
 * reverse.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HuoDongMessageActivity, HuoDongMessageAdapter, QueryActivityMessageListResBean。
 */
public class QueryActivityMessageListBean extends MyEntity {
    /**
     * Kept apart from title; Gson fills each from its own key, and either may be null.
     */
    private String titleContent;
    private String createDate;
    private String title;
    private String titleImg;
    private String url;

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

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
