/*
 * Carries the audio details of a single course. The outer class holds one resultData bean with two
 * share URLs, course info, a membership string and two share coupons. Only getCoursesShareUrl2 and
 * the getters of the nested coupon class replace null with an empty string. Every other getter can
 * return null when its field was never set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;

public class QuerySingleCourseAudioDetailsRes {

    private QuerySingleCourseAudioDetailsResBean resultData;

    public QuerySingleCourseAudioDetailsResBean getResultData() {
        return resultData;
    }

    public void setResultData(QuerySingleCourseAudioDetailsResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * QuerySingleCourseAudioDetailsRes instance.
     */
    public class QuerySingleCourseAudioDetailsResBean {

        private String coursesShareUrl; // URL
        private String coursesShareUrl2; // URL 第二条
        private CourseSubjectsListBean courseInfo; // 课程详细表
        private String isMember;
        /**
         * Both coupon fields use the class nested in QueryAudioCourseSubjectsDetailsBean, not the
         * CoursesShareCouponsInfoBean declared inside this bean.
         */
        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo; // 优惠券第一张
        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo2; // 优惠券第二张

        /**
         * Unlike getCoursesShareUrl, this getter returns "" for an unset second URL, so the two
         * URLs need different empty checks, for example null versus isEmpty().
         */
        public String getCoursesShareUrl2() {
            return coursesShareUrl2 == null ? "" : coursesShareUrl2;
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
            return coursesShareCouponsInfo;
        }

        public void setCoursesShareCouponsInfo(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo) {
            this.coursesShareCouponsInfo = coursesShareCouponsInfo;
        }


        /**
         * This getter returns null when the first URL was never set.
         */
        public String getCoursesShareUrl() {
            return coursesShareUrl;
        }

        public void setCoursesShareUrl(String coursesShareUrl) {
            this.coursesShareUrl = coursesShareUrl;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public CourseSubjectsListBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseSubjectsListBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        /**
         * Creating this class needs an instance of QuerySingleCourseAudioDetailsResBean. Each of
         * its four getters returns "" in place of null.
         */
        public class CoursesShareCouponsInfoBean {
            private String couponsName; // 优惠券名字
            private String couponsType; // 优惠券类型
            private String money; // 现金金额
            private String rate; // 折扣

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
