/*
 * Holds the data for a course home screen. It carries login and state flags, a marketing text,
 * several counters, a slogan, a user name, the CourseInfoBean, an authorisation flag and a list of
 * per-user study entries. Every value passes through unchanged accessors with no defaults, so each
 * getter returns null until its setter is called. Flags and counters are all Strings, and code
 * that reads them must parse or compare them as text.
 */
package com.dordano.app.bean.responbean;

import java.util.List;

public class QueryCourseHomeBean{


    /**
     * Stored as a String, so a check like isLogin.equals(...) throws NullPointerException if the
     * field was never set. Comparing from the constant side avoids this.
     */
    private String isLogin;
    private String isState;
    private String marketing;
    /**
     * pitchNumber, planNumber and studyDays are counters kept as Strings. Integer.parseInt on null
     * or "" throws NumberFormatException, so callers must guard before doing arithmetic.
     */
    private String pitchNumber;
    private String planNumber;
    private String studyDays;
    private String courseSlogan;
    private String userName;
    private CourseInfoBean courseInfo;
    private String isCoursesAuth;

    /**
     * The getter returns the stored list reference or null. It never returns an empty list on its
     * own.
     */
    private List<CourseUserStudyListBean> courseUserStudyList;

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public String getIsCoursesAuth() {
        return isCoursesAuth;
    }

    public void setIsCoursesAuth(String isCoursesAuth) {
        this.isCoursesAuth = isCoursesAuth;
    }

    public String getMarketing() {
        return marketing;
    }

    public void setMarketing(String marketing) {
        this.marketing = marketing;
    }

    public String getPlanNumber() {
        return planNumber;
    }

    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }

    public String getPitchNumber() {
        return pitchNumber;
    }

    public void setPitchNumber(String pitchNumber) {
        this.pitchNumber = pitchNumber;
    }

    public String getIsState() {
        return isState;
    }

    public void setIsState(String isState) {
        this.isState = isState;
    }

    public String getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(String studyDays) {
        this.studyDays = studyDays;
    }

    public String getCourseSlogan() {
        return courseSlogan;
    }

    public void setCourseSlogan(String courseSlogan) {
        this.courseSlogan = courseSlogan;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<CourseUserStudyListBean> getCourseUserStudyList() {
        return courseUserStudyList;
    }

    public void setCourseUserStudyList(List<CourseUserStudyListBean> courseUserStudyList) {
        this.courseUserStudyList = courseUserStudyList;
    }
}
