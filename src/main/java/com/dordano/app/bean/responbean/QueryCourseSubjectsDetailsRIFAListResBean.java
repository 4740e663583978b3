/*
 * Holds the data for a course overview with its subject list. It carries title, subtitle, schedule
 * times, enrolment and purchase counts, login, purchase and certificate flags, prices, a details
 * URL and the id of the next course. Counts, prices, times and flags are all Strings. Code that
 * computes with them must parse them and handle null or "" first, because no getter supplies a
 * default. The class holds no logic, so each value is read back exactly as it was set.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class QueryCourseSubjectsDetailsRIFAListResBean extends MyEntity{
    private String buyMemberNum;//开课已购买人数
    /**
     * curriculumStartTime and curriculumEndTime are free-form Strings. Nothing here checks their
     * format or that the start comes before the end.
     */
    private String curriculumStartTime;
    private String subtitle;//	课程副标题
    private String curriculumEndTime;
    /**
     * Stored as a String, so an empty value has to be told apart from a number by the caller
     * before any numeric comparison with buyMemberNum.
     */
    private String limitedMemberNum;//	开课名额（不限制为空）
    private String detailsUrl;//	课程详情页面url
    /**
     * The getter returns the same list reference that was set, or null.
     */
    private List<CourseSubjectsListBean> courseSubjectsList;
    private String isLogin;//	是否登录	是=1 否=0
    private String isApplyCertificate;//	是否申请证书	是=1 否=0
    /**
     * pitchNumber and totalSection are separate String counters. Nothing here keeps pitchNumber at
     * or below totalSection.
     */
    private String pitchNumber;//	不同用户的课程数
    private String totalSection;// 	课程总数
    private String courseSubjectsNum;//	已报名人数
    private String isBuy;//	是否购买	0否 1是
    private String type;// 0 免费 2 付费

    /**
     * A String with no null fallback, like the other counters in this class.
     */
    private String periodsNumber;
    /**
     * price and originalPrice are Strings, so comparing them as text gives wrong results. For
     * example, "100.00".compareTo("99.00") is negative because '1' sorts before '9'. Parse both
     * values to numbers before comparing them.
     */
    private String price;//开课价格
    private String originalPrice;//	课程原价
    /**
     * A plain String id returned as stored. It is null if never set.
     */
    private String nextCoursesId;
    private String title;// 	课程标题
    private String isCurriculum;
    // 是否开课 1是(报名中) 2否,未开课无报名(已开课无报名)

    public String getPeriodsNumber() {
        return periodsNumber;
    }

    public void setPeriodsNumber(String periodsNumber) {
        this.periodsNumber = periodsNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public List<CourseSubjectsListBean> getCourseSubjectsList() {
        return courseSubjectsList;
    }

    public void setCourseSubjectsList(List<CourseSubjectsListBean> courseSubjectsList) {
        this.courseSubjectsList = courseSubjectsList;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getIsApplyCertificate() {
        return isApplyCertificate;
    }

    public void setIsApplyCertificate(String isApplyCertificate) {
        this.isApplyCertificate = isApplyCertificate;
    }

    public String getPitchNumber() {
        return pitchNumber;
    }

    public void setPitchNumber(String pitchNumber) {
        this.pitchNumber = pitchNumber;
    }

    public String getTotalSection() {
        return totalSection;
    }

    public void setTotalSection(String totalSection) {
        this.totalSection = totalSection;
    }

    public String getCourseSubjectsNum() {
        return courseSubjectsNum;
    }

    public void setCourseSubjectsNum(String courseSubjectsNum) {
        this.courseSubjectsNum = courseSubjectsNum;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCurriculumStartTime() {
        return curriculumStartTime;
    }

    public void setCurriculumStartTime(String curriculumStartTime) {
        this.curriculumStartTime = curriculumStartTime;
    }

    public String getCurriculumEndTime() {
        return curriculumEndTime;
    }

    public void setCurriculumEndTime(String curriculumEndTime) {
        this.curriculumEndTime = curriculumEndTime;
    }

    public String getLimitedMemberNum() {
        return limitedMemberNum;
    }

    public void setLimitedMemberNum(String limitedMemberNum) {
        this.limitedMemberNum = limitedMemberNum;
    }

    public String getBuyMemberNum() {
        return buyMemberNum;
    }

    public void setBuyMemberNum(String buyMemberNum) {
        this.buyMemberNum = buyMemberNum;
    }

    public String getIsCurriculum() {
        return isCurriculum;
    }

    public void setIsCurriculum(String isCurriculum) {
        this.isCurriculum = isCurriculum;
    }

    public String getNextCoursesId() {
        return nextCoursesId;
    }

    public void setNextCoursesId(String nextCoursesId) {
        this.nextCoursesId = nextCoursesId;
    }
}
