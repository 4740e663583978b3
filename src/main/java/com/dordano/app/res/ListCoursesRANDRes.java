/*
 * Carries two separately held course lists, coursesList and courseList, under one inner payload
 * class; both getters return a list rather than null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门精选，猜你喜欢，精彩内容
 */
public class ListCoursesRANDRes {

    private ListCoursesRANDResBean resultData;

    public ListCoursesRANDResBean getResultData() {
        return resultData;
    }

    public void setResultData(ListCoursesRANDResBean resultData) {
        this.resultData = resultData;
    }
    public class ListCoursesRANDResBean {
        private List<CourseSubjectsListBean> coursesList;
        private List<CourseSubjectsListBean> courseList;

        public List<CourseSubjectsListBean> getCoursesList() {
            // On null it returns a fresh empty ArrayList that is not stored, so items added to it
            // are lost and each call yields a new list; setCoursesList must be used to keep one.
            return coursesList == null ? new ArrayList<CourseSubjectsListBean>() : coursesList;
        }

        public void setCoursesList(List<CourseSubjectsListBean> coursesList) {
            this.coursesList = coursesList;
        }

        public List<CourseSubjectsListBean> getCourseList() {
            return courseList == null ? new ArrayList<CourseSubjectsListBean>() : courseList;
        }

        public void setCourseList(List<CourseSubjectsListBean> courseList) {
            this.courseList = courseList;
        }

    }
}
