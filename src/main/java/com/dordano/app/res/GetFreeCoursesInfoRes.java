/*
 * Holds a course-listing result: one wrapper with a featured FreeCoursesInfoBean, a list of
 * further FreeCoursesInfoBean entries, an AuthorInfo and a share URL string. Most getters return
 * an empty string or a fresh empty list in place of null. The exceptions are getFreeCoursesInfo,
 * getAuthorInfo, FreeCoursesInfoBean.getDuration and the outer getResultData, which return their
 * fields unchanged and can yield null. All three nested types are non-static inner classes, so
 * every instance belongs to an enclosing GetFreeCoursesInfoRes object.
 */
package com.dordano.app.res;

import java.util.ArrayList;
import java.util.List;

public class GetFreeCoursesInfoRes {

    private GetFreeCoursesInfoResBean resultData;

    public GetFreeCoursesInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetFreeCoursesInfoResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class; outside code needs an enclosing GetFreeCoursesInfoRes instance to
     * construct it, as outer.new GetFreeCoursesInfoResBean().
     */
    public class GetFreeCoursesInfoResBean{

        /**
         * freeCoursesInfo and authorInfo have no null fallback in their getters, so callers must
         * check them before reading their fields.
         */
        private FreeCoursesInfoBean freeCoursesInfo;
        private List<FreeCoursesInfoBean> listFreeCourses;
        private AuthorInfo authorInfo;

        public String getFreeCoursesShareUrl() {
            return freeCoursesShareUrl==null?"":freeCoursesShareUrl;
        }

        public void setFreeCoursesShareUrl(String freeCoursesShareUrl) {
            this.freeCoursesShareUrl = freeCoursesShareUrl;
        }

        /**
         * Declared after its accessors; where a field sits in the class has no effect on how its
         * getter and setter behave.
         */
        private String freeCoursesShareUrl;
        public List<FreeCoursesInfoBean> getListFreeCourses() {
            // An unset list gives a new empty list on each call that is not kept, so adding to it
            // changes nothing. Use setListFreeCourses to install a list that persists.
            return listFreeCourses==null?new ArrayList<FreeCoursesInfoBean>():listFreeCourses;
        }

        public void setListFreeCourses(List<FreeCoursesInfoBean> listFreeCourses) {
            this.listFreeCourses = listFreeCourses;
        }

        public FreeCoursesInfoBean getFreeCoursesInfo() {
            return freeCoursesInfo;
        }

        public void setFreeCoursesInfo(FreeCoursesInfoBean freeCoursesInfo) {
            this.freeCoursesInfo = freeCoursesInfo;
        }

        public AuthorInfo getAuthorInfo() {
            return authorInfo;
        }

        public void setAuthorInfo(AuthorInfo authorInfo) {
            this.authorInfo = authorInfo;
        }

    }

    /**
     * One course entry; the same type serves both the featured course and each element of
     * listFreeCourses.
     */
    public class FreeCoursesInfoBean {

        private String coursesId;
        private String title;
        private String coverImg;
        /**
         * Duration is carried in three string fields, durationMsec, durationSecond and duration,
         * with no conversion between them here; each is set and read independently.
         */
        private String durationMsec;
        private String durationSecond;
        private String videoPv;
        private String createDate;
        private String duration;

        public String getCreateDate() {
            return createDate==null?"":createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCoursestype() {
            return coursestype==null?"":coursestype;
        }

        public void setCoursestype(String coursestype) {
            this.coursestype = coursestype;
        }

        private String coursestype;

        public String getOrigUrl() {
            return origUrl==null?"":origUrl;
        }

        public void setOrigUrl(String origUrl) {
            this.origUrl = origUrl;
        }

        private String origUrl;

        public String getDurationSecond() {
            return durationSecond==null?"":durationSecond;
        }

        public void setDurationSecond(String durationSecond) {
            this.durationSecond = durationSecond;
        }

        /**
         * Unlike the other getters in this class, returns duration as stored, so it is null when
         * never set.
         */
        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getSnapshotUrl() {
            return snapshotUrl==null?"":snapshotUrl;
        }

        public void setSnapshotUrl(String snapshotUrl) {
            this.snapshotUrl = snapshotUrl;
        }

        private String snapshotUrl;

        public String getDurationMsec() {
            return durationMsec==null?"":durationMsec;
        }

        public void setDurationMsec(String durationMsec) {
            this.durationMsec = durationMsec;
        }

        public String getVideoPv() {
            return videoPv==null?"":videoPv;
        }

        public void setVideoPv(String videoPv) {
            this.videoPv = videoPv;
        }

        public String getCoursesId() {
            return coursesId==null?"":coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg==null?"":coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }

    /**
     * Author details for the course; every getter here maps a null field to an empty string.
     */
    public class AuthorInfo{
        private String headImage; // 头像
        private String authorName; // 姓名
        private String companyName; // 公司名称
        private String position; // 职务
        /**
         * authorNickName is a field separate from authorName, and neither getter falls back to the
         * other.
         */
        private String authorNickName;
        private String authorPhone;

        public String getCoursesId() {
            return coursesId==null?"":coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        /**
         * This coursesId is independent of FreeCoursesInfoBean.coursesId; nothing in this class
         * links the author to a course entry.
         */
        private String coursesId;
        private String contentType;
        private String eventPlanningType;

        public String getContentType() {
            return contentType==null?"":contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getEventPlanningType() {
            return eventPlanningType==null?"":eventPlanningType;
        }

        public void setEventPlanningType(String eventPlanningType) {
            this.eventPlanningType = eventPlanningType;
        }

        public String getAuthorName() {
            return authorName==null?"":authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getCompanyName() {
            return companyName==null?"":companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getHeadImage() {
            return headImage==null?"":headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getAuthorNickName() {
            return authorNickName==null?"":authorNickName;
        }

        public void setAuthorNickName(String authorNickName) {
            this.authorNickName = authorNickName;
        }

        public String getAuthorPhone() {
            return authorPhone==null?"":authorPhone;
        }

        public void setAuthorPhone(String authorPhone) {
            this.authorPhone = authorPhone;
        }

        public String getPosition() {
            return position==null?"":position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
