/*
 * Holds a result code, message, prompt text, time stamp and a nested ResultDataBean, without any
 * base class. The nested bean groups login, marketing, authorization, pitch, state and study-day
 * strings with one CourseInfoBean, which holds a single course's title, type, id, date, image,
 * section and progress values. Every getter returns its field unchanged, so a value never set
 * reads as null, or as 0 for the int pv. StudyLearnSelectRes has a similar field layout, but its
 * nested classes are distinct types and cannot be assigned to these.
 */
package com.dordano.app.res;

public class StudyLearnMyInforRes {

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
     * Static, so it can be created and filled on its own; each instance holds at most one
     * CourseInfoBean, not a list of them.
     */
    public static class ResultDataBean {

        private String isLogin;
        private String marketing;
        private String isCoursesAuth;
        private String pitchNumber;
        /**
         * This isState belongs to ResultDataBean; CourseInfoBean keeps a separate isState, so
         * setting one leaves the other unchanged.
         */
        private String isState;
        private CourseInfoBean courseInfo;
        /**
         * studyDays belongs to ResultDataBean, not to CourseInfoBean, so it is read through
         * getResultData().getStudyDays().
         */
        private String studyDays;

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getMarketing() {
            return marketing;
        }

        public void setMarketing(String marketing) {
            this.marketing = marketing;
        }

        public String getIsCoursesAuth() {
            return isCoursesAuth;
        }

        public void setIsCoursesAuth(String isCoursesAuth) {
            this.isCoursesAuth = isCoursesAuth;
        }

        public String getPitchNumber() {
            return pitchNumber;
        }

        public void setPitchNumber(String pitchNumber) {
            this.pitchNumber = pitchNumber;
        }

        public String getIsState() {
            return isState;
        }

        public void setIsState(String isState) {
            this.isState = isState;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public String getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(String studyDays) {
            this.studyDays = studyDays;
        }

        /**
         * Being static, this class cannot reach ResultDataBean's fields, so its getIsState and
         * setIsState work only on its own isState.
         */
        public static class CourseInfoBean {
            private String eventPlanningType;
            private String courseSubjectsNum;

            /**
             * These accessors sit above the isState field they use; Java resolves fields anywhere
             * in the class body, so the order has no effect.
             */
            public String getIsState() {
                return isState;
            }

            public void setIsState(String isState) {
                this.isState = isState;
            }

            private String isState;
            private String totalSection;
            /**
             * pv is a primitive int, so an unset value reads 0 rather than null, unlike every
             * other field in this class, each of which is a String.
             */
            private int pv;
            private String studyNum;
            /**
             * percentage, studyNum and totalSection are Strings, so numeric use needs parsing, and
             * Integer.parseInt throws NumberFormatException on null or on text such as "50%".
             */
            private String percentage;
            private String title;
            private String type;
            private String courseId;
            private String createDate;
            private String imgUrl;
            /**
             * labelNew exists only in this CourseInfoBean;
             * StudyLearnSelectRes.ResultDataBean.CourseInfoBean has the other fields but not this
             * one.
             */
            private String labelNew;

            public String getEventPlanningType() {
                return eventPlanningType;
            }

            public void setEventPlanningType(String eventPlanningType) {
                this.eventPlanningType = eventPlanningType;
            }

            public String getTotalSection() {
                return totalSection;
            }

            public void setTotalSection(String totalSection) {
                this.totalSection = totalSection;
            }

            public int getPv() {
                return pv;
            }

            public void setPv(int pv) {
                this.pv = pv;
            }

            public String getStudyNum() {
                return studyNum;
            }

            public void setStudyNum(String studyNum) {
                this.studyNum = studyNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCourseSubjectsNum() {
                return courseSubjectsNum;
            }

            public void setCourseSubjectsNum(String courseSubjectsNum) {
                this.courseSubjectsNum = courseSubjectsNum;
            }


            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public String getLabelNew() {
                return labelNew;
            }

            public void setLabelNew(String labelNew) {
                this.labelNew = labelNew;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }


        }
    }


}
