/*
 * Holds one course record that Gson builds from JSON, as String properties that each have a getter
 * and a setter. The accessors only read or assign their field. There is no validation, conversion
 * or derived state, so callers see exactly what the JSON carried, and a key missing from the JSON
 * leaves its field null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 QueryCourseDetailsBean, QueryCourseHomeBean, QueryCourseSubjectsDetailsBean …。
 */
public class CourseInfoBean extends MyEntity {
    /**
     * This value reads like a count but is kept as a String. Callers must parse it themselves and
     * be ready for null or non-numeric text before doing any arithmetic.
     */
    private String studyNum;
    private String imgUrl;
    private String title;
    private String courseSubjectsNum;
    private String totalSection;
    private String isState;
    /**
     * courseId and coursesId are separate fields. A default Gson mapping fills each one only from
     * the JSON key with the same spelling, so one can be set while the other stays null.
     */
    private String courseId;
    private String labelNew;
    /**
     * Stored as raw text, not as a number, so any percent sign or decimal format is exactly what
     * the JSON held.
     */
    private String percentage;
    private String eventPlanningType;
    private String pv;
    private String isProduct;
    private String productId;
    private String flag;
    private String details;
    private String videoImgUrl;
    private String coursesId;

    public String getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(String studyNum) {
        // Like every setter in this class, it assigns without checking, so null or empty input is
        // stored as given.
        this.studyNum = studyNum;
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

    public String getCourseSubjectsNum() {
        return courseSubjectsNum;
    }

    public void setCourseSubjectsNum(String courseSubjectsNum) {
        this.courseSubjectsNum = courseSubjectsNum;
    }

    public String getTotalSection() {
        return totalSection;
    }

    public void setTotalSection(String totalSection) {
        this.totalSection = totalSection;
    }

    public String getIsState() {
        return isState;
    }

    public void setIsState(String isState) {
        this.isState = isState;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLabelNew() {
        return labelNew;
    }

    public void setLabelNew(String labelNew) {
        this.labelNew = labelNew;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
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

    public String getIsProduct() {
        return isProduct;
    }

    public void setIsProduct(String isProduct) {
        this.isProduct = isProduct;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getCoursesId() {
        return coursesId;
    }

    public void setCoursesId(String coursesId) {
        this.coursesId = coursesId;
    }
}
