/*
 * Holds a result code, message, prompt text, time stamp and one nested ResultDataBean, without any
 * base class. ResultDataBean gathers status strings, one CourseInfoBean, one TodayInteractiveBean,
 * a free course list, a HomePageManageBean list, a ListCourseRIFABean list, and six numbered
 * course lists alongside six numbered isMoreCourses flags. The numbered lists and flags never come
 * back null: their getters substitute a new empty ArrayList or "". The remaining getters return
 * fields as stored, null included. MyEntity is imported for TodayInteractiveBean and
 * HomePageManageBean, which extend it.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike StudyLearnMyInforForCourseRes, this outer class does not extend MyEntity; only two of its
 * nested classes do.
 */
public class StudyLearnSelectRes {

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
     * Static nested, so it is created without an outer instance; it holds all the lists and nested
     * beans for one result.
     */
    public static class ResultDataBean {

        private String isLogin;
        private String marketing;
        private String isCoursesAuth;
        private String pitchNumber;
        /**
         * This isState is separate from the isState inside CourseInfoBean; each getter and setter
         * pair touches only its own class's field.
         */
        private String isState;
        private CourseInfoBean courseInfo;

        /**
         * Returns the stored reference, so an unset freeCoursesList comes back null rather than
         * empty, unlike the numbered course lists below.
         */
        public List<VoiceViewPagerBean> getFreeCoursesList() {
            return freeCoursesList;
        }

        public void setFreeCoursesList(List<VoiceViewPagerBean> freeCoursesList) {
            this.freeCoursesList = freeCoursesList;
        }

        private List<VoiceViewPagerBean> freeCoursesList;
        /**
         * homePageManage and listCourseRIFA also return as stored and may be null; only the
         * coursesList getters substitute an empty list.
         */
        private List<HomePageManageBean> homePageManage;
        private List<ListCourseRIFABean> listCourseRIFA;
        private List<CourseSubjectsListBean> coursesList4;
        private List<CourseSubjectsListBean> coursesList3;

        public List<CourseSubjectsListBean> getCoursesList4() {
            // On null, a new empty ArrayList is made on every call and never stored, so items
            // added to it are lost: with coursesList4 unset, getCoursesList4().add(x) leaves a
            // second getCoursesList4() call returning size 0. Once set, the stored list itself is
            // returned and changes through it persist.
            return coursesList4 == null ? new ArrayList<CourseSubjectsListBean>() : coursesList4;
        }

        public void setCoursesList4(List<CourseSubjectsListBean> coursesList4) {
            this.coursesList4 = coursesList4;
        }

        public List<CourseSubjectsListBean> getCoursesList3() {
            return coursesList3 == null ? new ArrayList<CourseSubjectsListBean>() : coursesList3;
        }

        public void setCoursesList3(List<CourseSubjectsListBean> coursesList3) {
            this.coursesList3 = coursesList3;
        }

        /**
         * The getters for lists 1 to 6 appear out of numeric order, but each reads only the field
         * with its own number.
         */
        public List<CourseSubjectsListBean> getCoursesList6() {
            return coursesList6 == null ? new ArrayList<CourseSubjectsListBean>() : coursesList6;
        }

        public void setCoursesList6(List<CourseSubjectsListBean> coursesList6) {
            this.coursesList6 = coursesList6;
        }

        public List<CourseSubjectsListBean> getCoursesList5() {
            return coursesList5 == null ? new ArrayList<CourseSubjectsListBean>() : coursesList5;
        }

        public void setCoursesList5(List<CourseSubjectsListBean> coursesList5) {
            this.coursesList5 = coursesList5;
        }

        public List<CourseSubjectsListBean> getCoursesList2() {
            return coursesList2 == null ? new ArrayList<CourseSubjectsListBean>() : coursesList2;
        }

        public void setCoursesList2(List<CourseSubjectsListBean> coursesList2) {
            this.coursesList2 = coursesList2;
        }

        public List<CourseSubjectsListBean> getCoursesList1() {
            return coursesList1 == null ? new ArrayList<CourseSubjectsListBean>() : coursesList1;
        }

        public void setCoursesList1(List<CourseSubjectsListBean> coursesList1) {
            this.coursesList1 = coursesList1;
        }

        /**
         * Fields for lists 6, 5, 2 and 1 sit below their accessors; Java resolves fields anywhere
         * in the class, so placement has no effect.
         */
        private List<CourseSubjectsListBean> coursesList6;
        private List<CourseSubjectsListBean> coursesList5;
        private List<CourseSubjectsListBean> coursesList2;
        private List<CourseSubjectsListBean> coursesList1;

        /**
         * The six flags are plain Strings with no link in code to the lists of the same number;
         * setting one does not change the other.
         */
        private String isMoreCourses1;
        private String isMoreCourses2;
        private String isMoreCourses3;
        private String isMoreCourses4;
        private String isMoreCourses5;
        private String isMoreCourses6;

        public String getIsMoreCourses1() {
            // Returns "" in place of null, so an unset flag and a flag set to "" read the same;
            // for example setIsMoreCourses1(null) then getIsMoreCourses1() yields "".
            return isMoreCourses1 == null ? "" : isMoreCourses1;
        }

        public void setIsMoreCourses1(String isMoreCourses1) {
            this.isMoreCourses1 = isMoreCourses1;
        }

        public String getIsMoreCourses2() {
            return isMoreCourses2 == null ? "" : isMoreCourses2;
        }

        public void setIsMoreCourses2(String isMoreCourses2) {
            this.isMoreCourses2 = isMoreCourses2;
        }

        public String getIsMoreCourses3() {
            return isMoreCourses3 == null ? "" : isMoreCourses3;
        }

        public void setIsMoreCourses3(String isMoreCourses3) {
            this.isMoreCourses3 = isMoreCourses3;
        }

        public String getIsMoreCourses4() {
            return isMoreCourses4 == null ? "" : isMoreCourses4;
        }

        public void setIsMoreCourses4(String isMoreCourses4) {
            this.isMoreCourses4 = isMoreCourses4;
        }

        public String getIsMoreCourses5() {
            return isMoreCourses5 == null ? "" : isMoreCourses5;
        }

        public void setIsMoreCourses5(String isMoreCourses5) {
            this.isMoreCourses5 = isMoreCourses5;
        }

        public String getIsMoreCourses6() {
            return isMoreCourses6 == null ? "" : isMoreCourses6;
        }

        public void setIsMoreCourses6(String isMoreCourses6) {
            this.isMoreCourses6 = isMoreCourses6;
        }


        /**
         * The pitchNumber, isLogin, marketing, isCoursesAuth and isState getters return their raw
         * value, so these can be null.
         */
        public String getPitchNumber() {
            return pitchNumber;
        }

        public void setPitchNumber(String pitchNumber) {
            this.pitchNumber = pitchNumber;
        }

        /**
         * todayInteractive holds a single bean, not a list; its getter returns null when none was
         * set.
         */
        private TodayInteractiveBean todayInteractive;

        public TodayInteractiveBean getTodayInteractive() {
            return todayInteractive;
        }

        public void setTodayInteractive(TodayInteractiveBean todayInteractive) {
            this.todayInteractive = todayInteractive;
        }

        /**
         * Extends MyEntity and is static, so it can be built and passed around apart from
         * ResultDataBean; its String fields all start null.
         */
        public static class TodayInteractiveBean extends MyEntity {
            private String type;
            private String author;
            private String labelTxt;
            private String subtitle;
            private String todayInteractiveId;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getLabelTxt() {
                return labelTxt;
            }

            public void setLabelTxt(String labelTxt) {
                this.labelTxt = labelTxt;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTodayInteractiveId() {
                return todayInteractiveId;
            }

            public void setTodayInteractiveId(String todayInteractiveId) {
                this.todayInteractiveId = todayInteractiveId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * todayInteractiveUrl and todayInteractiveId are stored as given with no format check;
             * both read null until set.
             */
            public String getTodayInteractiveUrl() {
                return todayInteractiveUrl;
            }

            public void setTodayInteractiveUrl(String todayInteractiveUrl) {
                this.todayInteractiveUrl = todayInteractiveUrl;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * These three fields sit after the accessors that use them; the order does not affect
             * behaviour.
             */
            private String todayInteractiveUrl;
            private String title;

            private String createDate;

            /**
             * Shares its name with UserHeadImageBean.userHeadImage, but this one is a list of
             * beans while that one is a single String per user.
             */
            private List<UserHeadImageBean> userHeadImage;

            public List<UserHeadImageBean> getUserHeadImage() {
                // Returns the list reference as stored, so a missing list reads null and code
                // iterating it needs a null check.
                return userHeadImage;
            }

            public void setUserHeadImage(List<UserHeadImageBean> userHeadImage) {
                this.userHeadImage = userHeadImage;
            }

            /**
             * Each entry pairs one userName with one userHeadImage string; the two are set
             * independently and either can be null.
             */
            public static class UserHeadImageBean {
                private String userName;
                private String userHeadImage;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserHeadImage() {
                    return userHeadImage;
                }

                public void setUserHeadImage(String userHeadImage) {
                    this.userHeadImage = userHeadImage;
                }
            }
        }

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


        public String getIsState() {
            return isState;
        }

        public void setIsState(String isState) {
            this.isState = isState;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        /**
         * Replaces the whole CourseInfoBean reference; passing null clears it, and later
         * getCourseInfo() calls return null.
         */
        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public List<HomePageManageBean> getHomePageManage() {
            return homePageManage;
        }

        public void setHomePageManage(List<HomePageManageBean> homePageManage) {
            this.homePageManage = homePageManage;
        }

        /**
         * Returns listCourseRIFA as stored; StudyLearnMyInforForCourseRes.ResultDataBean holds a
         * list of the same ListCourseRIFABean type, so entries can move between the two without
         * conversion.
         */
        public List<ListCourseRIFABean> getListCourseRIFA() {
            return listCourseRIFA;
        }

        public void setListCourseRIFA(List<ListCourseRIFABean> listCourseRIFA) {
            this.listCourseRIFA = listCourseRIFA;
        }

        /**
         * A separate type from StudyLearnMyInforRes.ResultDataBean.CourseInfoBean with the same
         * fields minus labelNew, so values must be copied field by field to move between them.
         */
        public static class CourseInfoBean {

            private String eventPlanningType;
            private String totalSection;
            /**
             * pv is an int, so it reads 0 when unset, while every other field here is a String
             * that reads null.
             */
            private int pv;
            private String studyNum;
            /**
             * percentage, studyNum and totalSection are Strings; turning them into numbers needs
             * parsing, and Integer.parseInt throws NumberFormatException on null.
             */
            private String percentage;
            private String title;
            private String type;
            private String courseId;
            private String createDate;
            private String imgUrl;
            private String courseSubjectsNum;
            /**
             * isState here is this course's own value, separate from ResultDataBean.isState.
             */
            private String isState;

            public String getEventPlanningType() {
                return eventPlanningType;
            }

            public void setEventPlanningType(String eventPlanningType) {
                this.eventPlanningType = eventPlanningType;
            }

            public String getCourseSubjectsNum() {
                return courseSubjectsNum;
            }

            public void setCourseSubjectsNum(String courseSubjectsNum) {
                this.courseSubjectsNum = courseSubjectsNum;
            }

            public String getIsState() {
                return isState;
            }

            public void setIsState(String isState) {
                this.isState = isState;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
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

        /**
         * Extends MyEntity; nothing in this class orders a list of these entries by sort, so such
         * a list keeps whatever order it was given.
         */
        public static class HomePageManageBean extends MyEntity {
            /**
             * moduleName : audio
             * sort : 1
             */

            private String moduleName;
            /**
             * sort is a String, so comparing it as text puts "10" before "2"; numeric ordering
             * needs Integer.parseInt first.
             */
            private String sort;

            public String getModuleName() {
                return moduleName;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }


    }
}
