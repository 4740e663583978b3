/*
 * One course entry for a list, with eleven string fields that Gson fills from the matching JSON
 * keys: an image, title, type values, id, several counts and a percentage. Every field is kept as
 * text, even those that read as numbers, so sorting, summing or comparing them needs explicit
 * parsing and a null check.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 KeTangHomeAdapter, QueryCourseListResBean, ShopFragment。
 */
public class QueryCourseListBean extends MyEntity {
    private String imgUrl;
    private String eventPlanningType;
    /**
     * pv, courseSubjectsNum and totalSection are separate strings, and nothing here checks one
     * against another.
     */
    private String pv;
    private String courseSubjectsNum;
    /**
     * A state flag kept as a string; its allowed values are not fixed in this class.
     */
    private String isState;
    private String type;
    /**
     * A string rather than a boolean, so callers compare its text.
     */
    private String labelNew;
    private String title;
    private String totalSection;
    /**
     * Stored as text in whatever form the server sends, so parse it before using it in arithmetic.
     */
    private String percentage;
    private String courseId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEventPlanningType() {
        return eventPlanningType;
    }

    public void setEventPlanningType(String eventPlanningType) {
        this.eventPlanningType = eventPlanningType;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getCourseSubjectsNum() {
        return courseSubjectsNum;
    }

    public void setCourseSubjectsNum(String courseSubjectsNum) {
        this.courseSubjectsNum = courseSubjectsNum;
    }

    public String getIsState() {
        return isState;
    }

    public void setIsState(String isState) {
        this.isState = isState;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabelNew() {
        return labelNew;
    }

    public void setLabelNew(String labelNew) {
        this.labelNew = labelNew;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalSection() {
        return totalSection;
    }

    public void setTotalSection(String totalSection) {
        this.totalSection = totalSection;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
