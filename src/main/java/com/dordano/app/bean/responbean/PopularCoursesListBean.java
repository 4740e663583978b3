/*
 * Holds one course list entry: ids, text, image and link values and a gotoType code, all as
 * Strings with plain getters and setters. Nothing is parsed or checked, so every field is null
 * until set. Because gotoType and sort are Strings, callers compare and order them as text unless
 * they parse them first.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class PopularCoursesListBean extends MyEntity {

    /**
     * title : 对眼睛的了解
     * courseId : 存课程id
     * content : 概要
     * gotoType : 直接跳转的类型 （0系列课列表 1单卖课 2直播跳转 3VIP 4问答)
     * issueId
     */
    private String issueId;
    private String title;
    private String courseId;
    private String content;
    /**
     * Compare with equals on the String, for example "2".equals(gotoType). Written this way, a
     * null gotoType gives false instead of throwing, and the int 2 would never match.
     */
    private String gotoType;
    private String bannerId;
    private String imgUrl;//封面
    private String courseSubjectsId;//对应课程长链id
    /**
     * Compared as text, and equals is case-sensitive, so "v" would not match "V".
     */
    private String eventPlanningType;// V或者A 分别是vip（竞赛）和活动的type
    /**
     * Ordering by this String as text puts "10" before "2", so parse it to an int first to sort
     * numerically.
     */
    private String sort;
    /**
     * Stored as given, with no check that it is a well-formed URL.
     */
    private String srcUrl;//h5跳转地址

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

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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
}
