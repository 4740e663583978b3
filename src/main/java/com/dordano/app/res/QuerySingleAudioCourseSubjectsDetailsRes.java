/*
 * Carries the details of one audio course subject. The outer class holds a single resultData bean.
 * That bean groups share and H5 URL strings, video, course and subject info, a membership string
 * and two share coupons. Its own getters return stored values as they are, so any field never set
 * comes back null. The nested coupon class is different: its getters turn null into an empty
 * string.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsInfoAudioBean;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.dordano.app.bean.responbean.VideoInfoBean;

public class QuerySingleAudioCourseSubjectsDetailsRes {

    private QuerySingleAudioCourseSubjectsDetailsResBean resultData;

    public QuerySingleAudioCourseSubjectsDetailsResBean getResultData() {
        return resultData;
    }

    public void setResultData(QuerySingleAudioCourseSubjectsDetailsResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an existing
     * QuerySingleAudioCourseSubjectsDetailsRes instance.
     */
    public class QuerySingleAudioCourseSubjectsDetailsResBean {

        private String coursesShareUrl; // 分享链接
        private VideoInfoBean videoInfo;
        private String courseSubjectsH5Url; // 课程H5专题地址
        private CourseSubjectsListBean courseInfo; // 课程信息
        private String isMember;
        private CourseSubjectsInfoAudioBean courseSubjectsInfo;
        /**
         * Both coupon fields use the class nested in QueryAudioCourseSubjectsDetailsBean, which is
         * a separate type from the same-named class declared inside this bean further down.
         */
        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo; // 优惠券第一张
        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo2; // 优惠券第二张

        public QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean getCoursesShareCouponsInfo2() {
            return coursesShareCouponsInfo2;
        }

        public void setCoursesShareCouponsInfo2(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo2) {
            this.coursesShareCouponsInfo2 = coursesShareCouponsInfo2;
        }

        public QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean getCoursesShareCouponsInfo() {
            return coursesShareCouponsInfo;
        }

        public void setCoursesShareCouponsInfo(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo) {
            this.coursesShareCouponsInfo = coursesShareCouponsInfo;
        }

        public String getCourseSubjectsH5Url() {
            return courseSubjectsH5Url;
        }

        public void setCourseSubjectsH5Url(String courseSubjectsH5Url) {
            this.courseSubjectsH5Url = courseSubjectsH5Url;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        public String getCoursesShareUrl() {
            return coursesShareUrl;
        }

        public void setCoursesShareUrl(String coursesShareUrl) {
            this.coursesShareUrl = coursesShareUrl;
        }

        public CourseSubjectsListBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseSubjectsListBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public CourseSubjectsInfoAudioBean getCourseSubjectsInfo() {
            return courseSubjectsInfo;
        }

        public void setCourseSubjectsInfo(CourseSubjectsInfoAudioBean courseSubjectsInfo) {
            this.courseSubjectsInfo = courseSubjectsInfo;
        }


        /**
         * This class is nested inside an inner class, so creating it needs an instance of
         * QuerySingleAudioCourseSubjectsDetailsResBean.
         */
        public class CoursesShareCouponsInfoBean {
            private String couponsName; // 优惠券名字
            private String couponsType; // 优惠券类型
            private String money; // 现金金额
            private String rate; // 折扣

            /**
             * Like the other three getters in this class, it returns "" when the field is null, so
             * callers can compare or display the value without a null check. The setters still
             * store null unchanged.
             */
            public String getCouponsName() {
                return couponsName == null ? "" : couponsName;
            }

            public void setCouponsName(String couponsName) {
                this.couponsName = couponsName;
            }

            public String getCouponsType() {
                return couponsType == null ? "" : couponsType;
            }

            public void setCouponsType(String couponsType) {
                this.couponsType = couponsType;
            }

            /**
             * The amount and the rate are kept as text with no numeric parsing, so a missing
             * amount reads back as "" rather than 0.
             */
            public String getMoney() {
                return money == null ? "" : money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getRate() {
                return rate == null ? "" : rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }


    }

}
