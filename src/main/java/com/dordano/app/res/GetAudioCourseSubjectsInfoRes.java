/*
 * Wraps the result of an audio course subject query. resultData holds one bean carrying video
 * info, a share URL, a list of Music tracks, course and subject info, an H5 page URL, a membership
 * flag and two share-coupon records. Its accessors return fields as stored, with no null defaults,
 * while the nested coupon class turns null strings into "".
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsInfoBean;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.dordano.app.bean.responbean.VideoInfoBean;
import com.dordano.app.music.Music;

import java.util.List;

public class GetAudioCourseSubjectsInfoRes  {
    /**
     * Null until set, and the getter returns it as stored, so check it before reading the nested
     * fields.
     */
    private GetAudioCourseSubjectsInfoResBean resultData;

    public GetAudioCourseSubjectsInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetAudioCourseSubjectsInfoResBean resultData) {
        this.resultData = resultData;
    }

    public class GetAudioCourseSubjectsInfoResBean{
    private VideoInfoBean videoInfo;

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }
    /**
     * Like every field in this bean, it comes back exactly as stored, so a missing URL is null
     * rather than "".
     */
    private String  coursesShareUrl;

        public String getCoursesShareUrl() {
            return coursesShareUrl;
        }

        public void setCoursesShareUrl(String coursesShareUrl) {
            this.coursesShareUrl = coursesShareUrl;
        }

        public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    private List<Music> courseList;

    /**
     * Returns null when no list was set, unlike the list getters in GetAdjustRes that return an
     * empty list, so guard before iterating.
     */
    public List<Music> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Music> courseList) {
        this.courseList = courseList;
    }

    private CourseSubjectsListBean courseInfo;

    public CourseSubjectsListBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseSubjectsListBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    private CourseSubjectsInfoBean courseSubjectsInfo;
    private String  courseSubjectsH5Url;
    /**
     * A flag kept as text rather than a boolean. Since the getter can return null, compare by
     * calling equals on a known string rather than on the result.
     */
    private String  isMember;

    /**
     * Both coupon fields use the CoursesShareCouponsInfoBean nested in
     * QueryAudioCourseSubjectsDetailsBean. Each has its own accessors, so setting one leaves the
     * other unchanged.
     */
    private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean  coursesShareCouponsInfo;

        public QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean getCoursesShareCouponsInfo2() {
            return coursesShareCouponsInfo2;
        }

        public void setCoursesShareCouponsInfo2(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo2) {
            this.coursesShareCouponsInfo2 = coursesShareCouponsInfo2;
        }

        private QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean  coursesShareCouponsInfo2;

        public QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean getCoursesShareCouponsInfo() {
            return coursesShareCouponsInfo;
        }

        public void setCoursesShareCouponsInfo(QueryAudioCourseSubjectsDetailsBean.CoursesShareCouponsInfoBean coursesShareCouponsInfo) {
            this.coursesShareCouponsInfo = coursesShareCouponsInfo;
        }

        public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getCourseSubjectsH5Url() {
        return courseSubjectsH5Url;
    }

    public void setCourseSubjectsH5Url(String courseSubjectsH5Url) {
        this.courseSubjectsH5Url = courseSubjectsH5Url;
    }

    public CourseSubjectsInfoBean getCourseSubjectsInfo() {
        return courseSubjectsInfo;
    }

    public void setCourseSubjectsInfo(CourseSubjectsInfoBean courseSubjectsInfo) {
        this.courseSubjectsInfo = courseSubjectsInfo;
    }

        /**
         * Coupon record nested in the inner bean. Every getter maps null to "", so a caller never
         * sees null from it.
         */
        public class CoursesShareCouponsInfoBean {
            /**
             * 名称
             */
            private String couponsName;
            /**
             * 类型(0=现金券,1=折扣券)
             */
            private String couponsType;
            /**
             * 金额
             */
            private String money;
            /**
             * 比例
             */
            private String rate;


            public String getCouponsName() {
                return couponsName == null ? "" : couponsName;
            }

            public void setCouponsName(String couponsName) {
                this.couponsName = couponsName;
            }



            public String getCouponsType() {
                // A missing type reads as "", which equals neither code listed above, so a check
                // for one code and then the other falls through for it.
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
