/*
 * Holds a payload whose only content is a list of ConfigListBean entries, each a set of Strings
 * that read back as "" when null. Both nested classes are inner, not static, so each instance is
 * tied to an enclosing ListCourseContentsStudyMoneyInitializationRes.
 */
package com.dordano.app.res;

import java.util.List;

public class ListCourseContentsStudyMoneyInitializationRes {
    private ListCourseContentsStudyMoneyInitializationResBea resultData;

    public ListCourseContentsStudyMoneyInitializationResBea getResultData() {
        return resultData;
    }

    public void setResultData(ListCourseContentsStudyMoneyInitializationResBea resultData) {
        this.resultData = resultData;
    }

    public class ListCourseContentsStudyMoneyInitializationResBea {

        private List<ConfigListBean> configList;

        /**
         * Returns configList as held; unlike the entry getters it substitutes nothing, so it can
         * be null.
         */
        public List<ConfigListBean> getConfigList() {
            return configList;
        }

        public void setConfigList(List<ConfigListBean> configList) {
            this.configList = configList;
        }


    }

    /**
     * The entry getters turn null into "" only on read: after setIsGet(null), getIsGet() returns
     * "" while the field itself stays null.
     */
    public class ConfigListBean {
        private String isGet;
        private String duration;
        private String numberText;
        /**
         * numberVal is text; an unset one reads as "", and Integer.parseInt("") throws
         * NumberFormatException.
         */
        private String numberVal;
        private String redEnvelopeId;

        public String getNumberText() {
            return numberText == null ? "" : numberText;
        }

        public void setNumberText(String numberText) {
            this.numberText = numberText;
        }

        public String getDuration() {
            return duration == null ? "" : duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getIsGet() {
            return isGet == null ? "" : isGet;
        }

        public void setIsGet(String isGet) {
            this.isGet = isGet;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId == null ? "" : redEnvelopeId;
        }

        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public String getNumberVal() {
            return numberVal == null ? "" : numberVal;
        }

        public void setNumberVal(String numberVal) {
            this.numberVal = numberVal;
        }
    }
}
