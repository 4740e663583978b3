package com.dordano.app.bean.responbean;

import java.util.List;

/**
 * Wraps the courseList field, a list of QueryCourseListBean. The getter returns null when no list
 * has been set.
 */
public class QueryCourseListResBean{
    private List<QueryCourseListBean> courseList;

    public List<QueryCourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<QueryCourseListBean> courseList) {
        this.courseList = courseList;
    }
}
