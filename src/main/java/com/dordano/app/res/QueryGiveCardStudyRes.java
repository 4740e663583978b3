/*
 * Unwraps the give-card study reply: resultData is a QueryGiveCardStudyResBean whose six String
 * fields gson fills by name, and any key the reply omits stays null.
 */
package com.dordano.app.res;

/**
 * MyAPI.queryGiveCardStudy 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class QueryGiveCardStudyRes {
    private QueryGiveCardStudyResBean resultData;

    public QueryGiveCardStudyResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryGiveCardStudyResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested so gson can build it without an enclosing instance; the outer class is only
     * the wrapper that holds it.
     */
    public static class QueryGiveCardStudyResBean {
        private String headImage;
        private String nickName;
        private String companyName;
        /**
         * Kept as text; gson turns a JSON number under this key into its string form, so numeric
         * use needs parsing and a null check.
         */
        private String studyDays;
        private String pitchNumber;
        /**
         * A plain string with no validation here; the getter returns whatever the reply sent.
         */
        private String shareUrl;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(String studyDays) {
            this.studyDays = studyDays;
        }

        public String getPitchNumber() {
            return pitchNumber;
        }

        public void setPitchNumber(String pitchNumber) {
            this.pitchNumber = pitchNumber;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
