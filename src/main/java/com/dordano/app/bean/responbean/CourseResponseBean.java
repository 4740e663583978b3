/*
 * Wraps a JSON response whose only field is a list of course entries, and Gson maps each entry
 * into the nested StudyCoursesListBean.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;
import java.util.List;

/**
 * gson 解析的数据 bean，用于 CourseListAdapter, CourseListAdapter2, CourseResponse。
 */
public class CourseResponseBean extends MyEntity {
    /**
     * Stays null when the JSON lacks this key, so callers must check for null as well as for an
     * empty list.
     */
    private List<StudyCoursesListBean> studyCoursesList;

    public List<StudyCoursesListBean> getStudyCoursesList() {
        // Returns the stored list object itself, so any change a caller makes to it shows up in
        // this bean.
        return studyCoursesList;
    }

    public void setStudyCoursesList(List<StudyCoursesListBean> studyCoursesList) {
        this.studyCoursesList = studyCoursesList;
    }

    /**
     * It is static, so Gson can create it without an enclosing CourseResponseBean. Unlike the
     * outer class, it does not extend MyEntity.
     */
    public static class StudyCoursesListBean {
        private String coursesImgUrl;
        private String coursesType;
        private String pv;
        private String coursesId;

        public String getCoursesImgUrl() {
            return coursesImgUrl;
        }

        public void setCoursesImgUrl(String coursesImgUrl) {
            this.coursesImgUrl = coursesImgUrl;
        }

        public String getCoursesType() {
            return coursesType;
        }

        public void setCoursesType(String coursesType) {
            this.coursesType = coursesType;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getCoursesId() {
            return coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }
    }
}
