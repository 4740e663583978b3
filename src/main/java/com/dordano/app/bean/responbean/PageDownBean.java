/*
 * Holds two String identifiers with plain getters and setters and no other logic; both are null
 * until set, and the same two names also appear in PopularCoursesListBean.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

public class PageDownBean extends MyEntity {

    private String courseSubjectsId;
    private String courseId;

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
