/*
 * Holds one flat record of fourteen fields that Gson fills from a single JSON object: text for an
 * image, title, content, link and several ids, plus one integer showNum. Every getter returns its
 * field as stored and every setter overwrites it without checks, so the bean validates nothing and
 * callers decide what values such as gotoType or shareType mean.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 HomeFragment, HomeFragment2, HomeHotCourseAdapter …。
 */
public class ListPopupActivityBean extends MyEntity {
    private String imgUrl;
    private String title;
    private String courseId;
    private String content;
    /**
     * Only a string, with no fixed set of values; any branching on it happens in the callers,
     * which see null when the key is missing.
     */
    private String gotoType;
    private String url;
    private String courseSubjectsId;
    private String eventPlanningType;
    private String issueId;
    private String id;
    /**
     * Kept as raw text with no date format imposed, so parsing it is up to the caller.
     */
    private String nowDate;
    /**
     * The only primitive field: a missing key leaves it 0, not null, and Gson accepts a JSON
     * number or a numeric string such as "3" but fails the parse on non-numeric text.
     */
    private int showNum;
    private String shareType;
    /**
     * Held as a single opaque string; any structure inside it is not unpacked here.
     */
    private String parameter;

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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGotoType() {
        return gotoType;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
