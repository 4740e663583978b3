/*
 * Holds the fields of a push message as twelve strings that Gson fills from the message's JSON
 * payload. These are routing values such as gotoType, type and state, target ids, a link, a title
 * and content, a test flag and a user id. The bean applies no defaults or checks, so a payload
 * missing a key yields null for that field and each caller decides how to act.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 AppContext, UMPushUtils。
 */
public class PushMesgBean extends MyEntity {
    private String gotoType;
    /**
     * A string flag rather than a boolean; its accepted values are not defined here.
     */
    private String isTest;
    private String title;
    /**
     * Under default naming the JSON key must be exactly h5url, and any URL checking is left to the
     * caller.
     */
    private String h5url;
    private String courseId;
    private String newsId;
    private String content;
    private String eventPlanningType;
    private String issueId;
    private String type;
    private String state;
    /**
     * Kept as text like the other ids, so comparing it with another id is a string comparison.
     */
    private String userId;

    public String getGotoType() {
        return gotoType;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventPlanningType() {
        return eventPlanningType;
    }

    public void setEventPlanningType(String eventPlanningType) {
        this.eventPlanningType = eventPlanningType;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
