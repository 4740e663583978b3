/*
 * Carries a course list result. The outer class extends MyEntity and declares its own status
 * strings and a timestamp next to resultData. The ResultDataBean inside holds the course header
 * values as strings plus a list of CourseSubjectsListBean. No getter converts or defaults
 * anything, so every unset field reads back as null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

// 获取课程列表数据
public class RIFACourseForCourseListRes extends MyEntity {

    /**
     * The result code, message and prompt are plain strings that this class never checks or
     * parses. Any meaning of a given code is decided by whoever reads it.
     */
    private String resultCode;
    private String resultMessage;
    private String resultPrompting;
    private ResultDataBean resultData;
    private String timeStamp;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultPrompting() {
        return resultPrompting;
    }

    public void setResultPrompting(String resultPrompting) {
        this.resultPrompting = resultPrompting;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * This is a static nested class, so it can be created without an outer instance, unlike the
     * inner result beans in the neighbouring files.
     */
    public static class ResultDataBean {

        /**
         * Counts such as totalSection, buyMemberNum, pitchNumber, courseSubjectsNum and
         * limitedMemberNum are stored as strings. A caller needing a number must parse them, for
         * example Integer.parseInt("12") gives 12, and must also handle null or "", which would
         * make that call throw.
         */
        private String totalSection;
        /**
         * The start and end times stay as raw strings, and nothing here parses or orders them.
         */
        private String curriculumStartTime;
        private String buyMemberNum;
        private String title;
        private String subtitle;
        /**
         * The flags isCurriculum, isLogin, isBuy and isApplyCertificate are strings with no
         * default or fixed value set here. Callers must compare them with the exact text supplied
         * and treat null as its own case.
         */
        private String isCurriculum;
        private String isLogin;
        private String isBuy;
        private String pitchNumber;
        private String courseSubjectsNum;
        private String limitedMemberNum;
        private String detailsUrl; // 课程详情H5
        private String curriculumEndTime;
        private String isApplyCertificate;
        private String nextCoursesId;
        /**
         * The list is null when never set, which is a separate case from an empty list with no
         * subjects.
         */
        private List<CourseSubjectsListBean> courseSubjectsList;


        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getLimitedMemberNum() {
            return limitedMemberNum;
        }

        public void setLimitedMemberNum(String limitedMemberNum) {
            this.limitedMemberNum = limitedMemberNum;
        }

        public String getPitchNumber() {
            return pitchNumber;
        }

        public void setPitchNumber(String pitchNumber) {
            this.pitchNumber = pitchNumber;
        }

        public String getDetailsUrl() {
            return detailsUrl;
        }

        public void setDetailsUrl(String detailsUrl) {
            this.detailsUrl = detailsUrl;
        }

        public String getTotalSection() {
            return totalSection;
        }

        public void setTotalSection(String totalSection) {
            this.totalSection = totalSection;
        }

        public String getCurriculumStartTime() {
            return curriculumStartTime;
        }

        public void setCurriculumStartTime(String curriculumStartTime) {
            this.curriculumStartTime = curriculumStartTime;
        }



        public String getIsApplyCertificate() {
            return isApplyCertificate;
        }

        public void setIsApplyCertificate(String isApplyCertificate) {
            this.isApplyCertificate = isApplyCertificate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNextCoursesId() {
            return nextCoursesId;
        }

        public void setNextCoursesId(String nextCoursesId) {
            this.nextCoursesId = nextCoursesId;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getCourseSubjectsNum() {
            return courseSubjectsNum;
        }

        public void setCourseSubjectsNum(String courseSubjectsNum) {
            this.courseSubjectsNum = courseSubjectsNum;
        }

        public String getCurriculumEndTime() {
            return curriculumEndTime;
        }

        public void setCurriculumEndTime(String curriculumEndTime) {
            this.curriculumEndTime = curriculumEndTime;
        }

        public String getBuyMemberNum() {
            return buyMemberNum;
        }

        public void setBuyMemberNum(String buyMemberNum) {
            this.buyMemberNum = buyMemberNum;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIsCurriculum() {
            return isCurriculum;
        }

        public void setIsCurriculum(String isCurriculum) {
            this.isCurriculum = isCurriculum;
        }

        public List<CourseSubjectsListBean> getCourseSubjectsList() {
            return courseSubjectsList;
        }

        public void setCourseSubjectsList(List<CourseSubjectsListBean> courseSubjectsList) {
            this.courseSubjectsList = courseSubjectsList;
        }

       }
}
