/*
 * Groups course entries into seven lists: studyCoursesList, advancedTrainingList,
 * organizationDevelopmentList, teamManagementList, newcomerSetSailList, newProductStudyList and
 * overseasTopicList. All seven hold the nested StudyCoursesListBean type. Because every list has
 * the same element type, one piece of code that renders a StudyCoursesListBean can serve any of
 * them. Each list is null until its setter runs and is kept by reference. The nested bean holds
 * twelve String fields with plain accessors.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class StudyResBean extends MyEntity {

    /**
     * All seven list fields start null, so a response missing one leaves its getter returning
     * null, not an empty list.
     */
    private List<StudyCoursesListBean> studyCoursesList;
    private List<StudyCoursesListBean> advancedTrainingList;
    private List<StudyCoursesListBean> organizationDevelopmentList;
    private List<StudyCoursesListBean> teamManagementList;
    private List<StudyCoursesListBean> newcomerSetSailList;
    private List<StudyCoursesListBean> newProductStudyList;
    private List<StudyCoursesListBean> overseasTopicList;


    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<StudyCoursesListBean> getStudyCoursesList() {
        return studyCoursesList;
    }

    public void setStudyCoursesList(List<StudyCoursesListBean> studyCoursesList) {
        this.studyCoursesList = studyCoursesList;
    }

    public List<StudyCoursesListBean> getAdvancedTrainingList() {
        return advancedTrainingList;
    }

    public void setAdvancedTrainingList(List<StudyCoursesListBean> advancedTrainingList) {
        this.advancedTrainingList = advancedTrainingList;
    }

    public List<StudyCoursesListBean> getOrganizationDevelopmentList() {
        return organizationDevelopmentList;
    }

    public void setOrganizationDevelopmentList(List<StudyCoursesListBean> organizationDevelopmentList) {
        this.organizationDevelopmentList = organizationDevelopmentList;
    }

    public List<StudyCoursesListBean> getTeamManagementList() {
        return teamManagementList;
    }

    public void setTeamManagementList(List<StudyCoursesListBean> teamManagementList) {
        this.teamManagementList = teamManagementList;
    }

    public List<StudyCoursesListBean> getNewcomerSetSailList() {
        return newcomerSetSailList;
    }

    public void setNewcomerSetSailList(List<StudyCoursesListBean> newcomerSetSailList) {
        this.newcomerSetSailList = newcomerSetSailList;
    }

    public List<StudyCoursesListBean> getNewProductStudyList() {
        return newProductStudyList;
    }

    public void setNewProductStudyList(List<StudyCoursesListBean> newProductStudyList) {
        this.newProductStudyList = newProductStudyList;
    }

    public List<StudyCoursesListBean> getOverseasTopicList() {
        return overseasTopicList;
    }

    public void setOverseasTopicList(List<StudyCoursesListBean> overseasTopicList) {
        this.overseasTopicList = overseasTopicList;
    }

    /**
     * One course entry; every field, including ordering keys, flags, counts and dates, is a
     * String, so callers convert values themselves.
     */
    public static class StudyCoursesListBean extends MyEntity {

        /**
         * createDate and updateDate are plain Strings, so comparing them orders by characters,
         * which only matches time order when the sender uses a fixed-width format.
         */
        private String createDate;
        private String classificationId;
        private String coursesId;
        private String title;
        /**
         * seriesId and ifSeries are both kept as strings, and this class does not check that they
         * agree with each other.
         */
        private String seriesId;
        /**
         * sort is a String, so sorting entries by sort.compareTo is lexical and "10" comes before
         * "9". Ordering numerically means parsing with Integer.parseInt, which throws
         * NumberFormatException on a non-numeric value.
         */
        private String sort;
        /**
         * coursesImgUrl is stored as given and never checked as a URL.
         */
        private String coursesImgUrl;
        private String coursesType;
        private String details;
        /**
         * pv is a String as well, so adding a view to it needs parsing, and an empty or null value
         * fails Integer.parseInt.
         */
        private String pv;
        private String updateDate;
        private String ifSeries;



        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getIfSeries() {
            return ifSeries;
        }

        public void setIfSeries(String ifSeries) {
            this.ifSeries = ifSeries;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getCoursesType() {
            return coursesType;
        }

        public void setCoursesType(String coursesType) {
            this.coursesType = coursesType;
        }

        public String getCoursesImgUrl() {
            return coursesImgUrl;
        }

        public void setCoursesImgUrl(String coursesImgUrl) {
            this.coursesImgUrl = coursesImgUrl;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getCoursesId() {
            return coursesId;
        }

        public void setCoursesId(String coursesId) {
            this.coursesId = coursesId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(String classificationId) {
            this.classificationId = classificationId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
