/*
 * Holds the data for an audio course subject detail view: a list of Music tracks, course and
 * subject info, a membership flag, linked video info, two share URLs and two share-coupon records.
 * Values are set and read through plain accessors, and no field is checked against another. Only
 * getCoursesShareUrl2 and the getters of the nested coupon class turn null into an empty string.
 * Every other getter returns null when its setter was never called or was given null.
 */
package com.dordano.app.bean.responbean;

import com.dordano.app.music.Music;
import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class QueryAudioCourseSubjectsDetailsBean extends MyEntity{
    /**
     * The getter and setter pass the same List reference in and out. A caller that edits the
     * returned list therefore changes the list this bean holds.
     */
    private List<Music> courseList;
    private CourseSubjectsListBean courseInfo;
    /**
     * Kept as a String, so callers must compare it as text, not as a boolean or number.
     */
    private String isMember;
    private CourseSubjectsInfoAudioBean courseSubjectsInfo;
    private VideoInfoBean videoInfo;//链接到专栏的视频详情内容
    /**
     * Unlike coursesShareUrl2, its getter has no null fallback, so callers need their own null
     * check before using the value.
     */
    private String coursesShareUrl;
    private String coursesShareUrl2;//课程分享图片
    private CoursesShareCouponsInfoBean coursesShareCouponsInfo;
    /**
     * A second coupon record of the same nested type, held separately from
     * coursesShareCouponsInfo. Its getter returns null when it was never set.
     */
    private CoursesShareCouponsInfoBean coursesShareCouponsInfo2;

    public CoursesShareCouponsInfoBean getCoursesShareCouponsInfo2() {
        return coursesShareCouponsInfo2;
    }

    public void setCoursesShareCouponsInfo2(CoursesShareCouponsInfoBean coursesShareCouponsInfo2) {
        this.coursesShareCouponsInfo2 = coursesShareCouponsInfo2;
    }

    public CoursesShareCouponsInfoBean getCoursesShareCouponsInfo() {
        return coursesShareCouponsInfo;
    }

    public void setCoursesShareCouponsInfo(CoursesShareCouponsInfoBean coursesShareCouponsInfo) {
        this.coursesShareCouponsInfo = coursesShareCouponsInfo;
    }

    public String getCoursesShareUrl2() {
        // Returns "" for a null field so callers can call string methods such as isEmpty() on the
        // result directly.
        return coursesShareUrl2==null?"":coursesShareUrl2;
    }

    public void setCoursesShareUrl2(String coursesShareUrl2) {
        this.coursesShareUrl2 = coursesShareUrl2;
    }

    public String getCoursesShareUrl() {
        return coursesShareUrl;
    }

    public void setCoursesShareUrl(String coursesShareUrl) {
        this.coursesShareUrl = coursesShareUrl;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<Music> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Music> courseList) {
        this.courseList = courseList;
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
     * A non-static inner class, so Java code can only create it through an enclosing
     * QueryAudioCourseSubjectsDetailsBean instance. All four fields are Strings, and each getter
     * maps null to "". A money value like "9" therefore reads back as "9", and an unset rate reads
     * back as "".
     */
    public class CoursesShareCouponsInfoBean {
        /**
         * couponsName : 分享课程
         * couponsType : 2
         * money : 9
         * rate : null
         */

        private String couponsName;
        private String couponsType;
        private String money;
        private String rate;

        public String getCouponsName() {
            return couponsName==null?"":couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }

        public String getCouponsType() {
            return couponsType==null?"":couponsType;
        }

        public void setCouponsType(String couponsType) {
            this.couponsType = couponsType;
        }

        public String getMoney() {
            return money==null?"":money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRate() {
            return rate==null?"":rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
