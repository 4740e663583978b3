/*
 * Serializable holder for one banner entry, with plain accessors plus alias methods that map
 * alternative names onto imgUrl and issueId, so inputs using either name fill the same fields.
 */
package com.cp.mylibrary.banner;

import java.io.Serializable;

/**
 * 轮播图的一项：图片地址和点击后的跳转信息。
 */
public class BannerItem implements Serializable {

    /** 轮播图 id */
    private String bannerId;
    /** 图片地址 */
    private String imgUrl;
    /** 标题 */
    private String title;
    /** 点击打开的网址 */
    private String url;
    /** 原始链接 */
    private String srcUrl;
    /** 跳转类型 */
    private String gotoType;
    /** 跳转参数 */
    private String parameter;
    /** 课程 id */
    private String courseId;
    /** 小节 id */
    private String issueId;
    /** 课程类型 */
    private String eventPlanningType;
    /** 分享类型 */
    private String shareType;
    /** 分享标题 */
    private String shareTitle;
    /** 分享内容 */
    private String shareContent;
    /** 分享图片 */
    private String shareImageUrl;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public String getGotoType() {
        return gotoType;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getEventPlanningType() {
        return eventPlanningType;
    }

    public void setEventPlanningType(String eventPlanningType) {
        this.eventPlanningType = eventPlanningType;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /** 同 setImgUrl */
    public void setThumbUrl(String thumbUrl) {
        // Shares storage with imgUrl. Whichever of setImgUrl, setThumbUrl or setImageUrl runs last
        // wins.
        setImgUrl(thumbUrl);
    }

    /** 同 setImgUrl */
    public void setImageUrl(String imageUrl) {
        // Writes the same imgUrl field as setThumbUrl, so getImgUrl returns the last value set by
        // any of the three.
        setImgUrl(imageUrl);
    }

    /** 同 getIssueId */
    public String getCourseSubjectsId() {
        // Reads issueId, so it returns whatever setIssueId or setCourseSubjectsId stored last.
        return getIssueId();
    }

    /** 同 setIssueId */
    public void setCourseSubjectsId(String courseSubjectsId) {
        // Overwrites issueId, so a value set earlier through setIssueId is replaced.
        setIssueId(courseSubjectsId);
    }

    @Override
    public String toString() {
        // Only some fields are printed. The share fields, srcUrl, parameter and eventPlanningType
        // are left out.
        return "BannerItem{bannerId=" + bannerId + ", title=" + title + ", imgUrl=" + imgUrl
                + ", gotoType=" + gotoType + ", url=" + url + ", courseId=" + courseId + ", issueId=" + issueId + "}";
    }
}
