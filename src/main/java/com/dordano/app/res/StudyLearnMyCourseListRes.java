/*
 * Unwraps the home course list reply: resultData holds courseList, and each CourseListBean carries
 * thirteen text fields for one course, from title and coverMinUrl to isBuy, price and courseId.
 * Every class here implements Serializable, so the whole reply or a single course can be written
 * with Java serialization; that holds only while each field stays a serializable type and the
 * lists are serializable implementations, such as the ArrayList gson creates.
 */
package com.dordano.app.res;

import java.io.Serializable;
import java.util.List;

/**
 * MyAPI.queryHomeCourseList 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class StudyLearnMyCourseListRes implements Serializable {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean implements Serializable {
        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Gson fills each field from the key of the same name, case included, so labelNew and
         * titleNew come only from their own keys and never fall back to label or title when
         * absent.
         */
        public static class CourseListBean implements Serializable {
            private String title;
            private String subtitle;
            private String coverMinUrl;
            /**
             * Kept as the text the reply sends; no boolean parsing happens here, so a caller
             * testing it must compare strings and allow for null.
             */
            private String isBuy;
            private String label;
            private String labelNew;
            private String eventPlanningType;
            private String titleNew;
            /**
             * The spelling isBuyTradeTyep is the JSON key gson matches; renaming the field, even
             * to another spelling, would stop it from being filled.
             */
            private String isBuyTradeTyep;
            /**
             * Price is a String, so formatting or arithmetic needs parsing first, and an absent
             * key yields null.
             */
            private String price;
            private String type;
            private String contentType;
            /**
             * The course id arrives as text and is not checked for emptiness or format here.
             */
            private String courseId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getCoverMinUrl() {
                return coverMinUrl;
            }

            public void setCoverMinUrl(String coverMinUrl) {
                this.coverMinUrl = coverMinUrl;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(String isBuy) {
                this.isBuy = isBuy;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLabelNew() {
                return labelNew;
            }

            public void setLabelNew(String labelNew) {
                this.labelNew = labelNew;
            }

            public String getEventPlanningType() {
                return eventPlanningType;
            }

            public void setEventPlanningType(String eventPlanningType) {
                this.eventPlanningType = eventPlanningType;
            }

            public String getTitleNew() {
                return titleNew;
            }

            public void setTitleNew(String titleNew) {
                this.titleNew = titleNew;
            }

            public String getIsBuyTradeTyep() {
                return isBuyTradeTyep;
            }

            public void setIsBuyTradeTyep(String isBuyTradeTyep) {
                this.isBuyTradeTyep = isBuyTradeTyep;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }
        }
    }
}
