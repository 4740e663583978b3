/*
 * Holds one banner entry of ten independent text values, from bannerId and imgUrl to srcUrl, each
 * with a plain getter and setter. No code here relates gotoType or shareType to the other fields,
 * so any choice between courseId, issueId and srcUrl is left to whatever reads the bean.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HomeFragment, HomeFragment2, HuiYuanZhongXinActivityA …。
 */
public class BannerBean extends MyEntity {
    private String bannerId;
    private String imgUrl;
    private String parameter;
    private String shareType;
    private String title;
    /**
     * Plain text with no allowed-value check; a caller branching on it should expect null when the
     * value was never set.
     */
    private String gotoType;
    private String courseId;
    /**
     * Independent of courseId and srcUrl; any of them may be set together, or none.
     */
    private String issueId;
    private String eventPlanningType;
    private String srcUrl;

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

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGotoType() {
        return gotoType;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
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

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }
}
