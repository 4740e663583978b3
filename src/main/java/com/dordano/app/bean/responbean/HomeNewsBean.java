/*
 * Holds one news entry as String fields that Gson fills from JSON, each with a plain getter and
 * setter. The class does no parsing and never chooses between fields, so callers decide which
 * image or identifier to use.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HomeFragment, HomeFragment2, HomeNewsCommAdapter …。
 */
public class HomeNewsBean extends MyEntity {
    /**
     * iconUrl, iconUrl2 and iconUrl3 are separate fields. A missing key leaves only that one field
     * null, so callers must check each one before use.
     */
    private String iconUrl;
    private String title;
    /**
     * Kept as text, not a number, so callers must parse it if they need arithmetic.
     */
    private String pv;
    /**
     * newsId and newId are distinct fields read from distinct JSON keys. One can be set while the
     * other is null, so code must not treat them as the same value.
     */
    private String newsId;
    private String subTitle;
    private String url;
    private String newsColumnType;
    private String accountName;
    /**
     * Raw time text, with no parsing or formatting done here.
     */
    private String createTime;
    private String transpond;
    private String iconUrl2;
    private String iconUrl3;
    private String newId;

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

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewsColumnType() {
        return newsColumnType;
    }

    public void setNewsColumnType(String newsColumnType) {
        this.newsColumnType = newsColumnType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTranspond() {
        return transpond;
    }

    public void setTranspond(String transpond) {
        this.transpond = transpond;
    }

    public String getIconUrl2() {
        return iconUrl2;
    }

    public void setIconUrl2(String iconUrl2) {
        this.iconUrl2 = iconUrl2;
    }

    public String getIconUrl3() {
        return iconUrl3;
    }

    public void setIconUrl3(String iconUrl3) {
        this.iconUrl3 = iconUrl3;
    }

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }
}
