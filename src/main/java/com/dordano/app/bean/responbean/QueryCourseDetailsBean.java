package com.dordano.app.bean.responbean;

/**
 * Holds course detail data: a CourseInfoBean plus button text, button value and a course
 * authorisation flag, all stored as Strings. No getter supplies a default, so any unset field
 * reads back as null. The flags must be compared as text.
 */
public class QueryCourseDetailsBean{

    private String buttonText;
    private String buttonVal;
    private CourseInfoBean courseInfo;
    private String isCoursesAuth;

    public String getIsCoursesAuth() {
        return isCoursesAuth;
    }

    public void setIsCoursesAuth(String isCoursesAuth) {
        this.isCoursesAuth = isCoursesAuth;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonVal() {
        return buttonVal;
    }

    public void setButtonVal(String buttonVal) {
        this.buttonVal = buttonVal;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }
}
