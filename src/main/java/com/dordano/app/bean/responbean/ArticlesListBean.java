/*
 * Holds one article entry of five text values, iconUrl, title, pv, articlesId and url, each with a
 * plain getter and setter and no validation.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 KeChengDetialNewsCommAdapter, QueryCourseSubjectsDetailsBean。
 */
public class ArticlesListBean extends MyEntity {
    private String iconUrl;
    private String title;
    /**
     * Stored as text like the rest, so showing or sorting it numerically needs a conversion by the
     * caller.
     */
    private String pv;
    private String articlesId;
    private String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getArticlesId() {
        return articlesId;
    }

    public void setArticlesId(String articlesId) {
        this.articlesId = articlesId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
