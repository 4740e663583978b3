/*
 * Holds a resultData bean describing one course with its related course list, a membership flag,
 * two share URLs and two share-coupon info objects. String getters and the list getter replace
 * null with an empty value, while the course info and coupon getters return the stored reference,
 * which may be null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

public class QueryCourseVideoDetailsRes {

    private QueryCourseVideoDetailsResBean resultData;

    public QueryCourseVideoDetailsResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseVideoDetailsResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class extending MyEntity, so each instance needs an enclosing
     * QueryCourseVideoDetailsRes.
     */
    public class QueryCourseVideoDetailsResBean extends MyEntity{

        private CourseSubjectsListBean courseInfo;
        /**
         * The membership flag is a string, not a boolean, so callers compare its text; a null
         * value reads as "" through the getter.
         */
        private String isMember;
        /**
         * Both coupon fields use the CoursesShareCouponsInfoBean type nested in
         * QueryAudioCourseSubjectsDetailsBean, so both result types share that structure.
         */
        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo;
        private String coursesShareUrl;
        private String coursesShareUrl2;
        private List<CourseSubjectsListBean> courseList;
        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo2;

        public String getIsMember() {
            return isMember==null?"":isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getCoursesShareUrl() {
            return coursesShareUrl==null?"":coursesShareUrl;
        }

        public void setCoursesShareUrl(String coursesShareUrl) {
            this.coursesShareUrl = coursesShareUrl;
        }

        public String getCoursesShareUrl2() {
            return coursesShareUrl2==null?"":coursesShareUrl2;
        }

        public void setCoursesShareUrl2(String coursesShareUrl2) {
            this.coursesShareUrl2 = coursesShareUrl2;
        }

        public QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean getCoursesShareCouponsInfo2() {
            return coursesShareCouponsInfo2;
        }

        public void setCoursesShareCouponsInfo2(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo2) {
            this.coursesShareCouponsInfo2 = coursesShareCouponsInfo2;
        }

        public QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean getCoursesShareCouponsInfo() {
            // No null fallback here, unlike the string getters, so callers must check for null.
            return coursesShareCouponsInfo;
        }

        public void setCoursesShareCouponsInfo(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo) {
            this.coursesShareCouponsInfo = coursesShareCouponsInfo;
        }

        public CourseSubjectsListBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseSubjectsListBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public List<CourseSubjectsListBean> getCourseList() {
            // A null list yields a new empty ArrayList that is not stored, so adding to it leaves
            // courseList null and the next call returns another empty list.
            return courseList==null?new ArrayList<>():courseList;
        }

        public void setCourseList(List<CourseSubjectsListBean> courseList) {
            this.courseList = courseList;
        }

    }
}
