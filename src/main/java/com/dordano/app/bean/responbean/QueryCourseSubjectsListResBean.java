package com.dordano.app.bean.responbean;

import java.util.List;

/**
 * Wraps the courseSubjectsList field, a list of QueryCourseSubjectsListBean. The getter gives
 * null, not an empty list, if nothing was set.
 */
public class QueryCourseSubjectsListResBean{
    private List<QueryCourseSubjectsListBean> courseSubjectsList;

    public List<QueryCourseSubjectsListBean> getCourseSubjectsList() {
        return courseSubjectsList;
    }

    public void setCourseSubjectsList(List<QueryCourseSubjectsListBean> courseSubjectsList) {
        this.courseSubjectsList = courseSubjectsList;
    }
}
