/*
 * Holds a result code, message, prompt text, time stamp and a nested ResultDataBean, extending
 * MyEntity. The nested bean carries login, pitch, card, study-day and daily money values as
 * strings, plus a list of ListCourseRIFABean entries. Its card and money getters turn null into an
 * empty string, while the other getters return whatever was set, null included.
 * StudyLearnMyRes.MyListBean reuses the nested bean as its inforRes.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class StudyLearnMyInforForCourseRes extends MyEntity {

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
     * Static nested, so instances can be created and held without any outer
     * StudyLearnMyInforForCourseRes; only this bean, not the outer class, carries the list, card
     * and money values.
     */
    public static class ResultDataBean {

        private String isLogin;
        private String pitchNumber;
        private String cardCount;//卡券使用数量
        private String cardPrize;//获取奖金
        private String cardMainCount;//主卡券数量
        private String cardName;//卡名

        private String moneyDaySum;
        private List<ListCourseRIFABean> listCourseRIFA;

        public String getMoneyDaySum() {
            // Returns "" in place of null so the value can go straight into text without a null
            // check; an unset moneyDaySum yields "" and one set to "12.5" yields "12.5".
            return moneyDaySum == null ? "" : moneyDaySum;
        }

        public void setMoneyDaySum(String moneyDaySum) {
            this.moneyDaySum = moneyDaySum;
        }

        public String getCardPrize() {
            return cardPrize == null ? "" : cardPrize;
        }

        public void setCardPrize(String cardPrize) {
            this.cardPrize = cardPrize;
        }

        public String getCardCount() {
            return cardCount == null ? "" : cardCount;
        }

        public void setCardCount(String cardCount) {
            this.cardCount = cardCount;
        }

        public String getCardMainCount() {
            return cardMainCount == null ? "" : cardMainCount;
        }

        public void setCardMainCount(String cardMainCount) {
            this.cardMainCount = cardMainCount;
        }

        public String getCardName() {
            return cardName == null ? "" : cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        /**
         * Unlike the card and money getters, isLogin, pitchNumber, studyDays and listCourseRIFA
         * come back as null when never set.
         */
        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getPitchNumber() {
            return pitchNumber;
        }

        public void setPitchNumber(String pitchNumber) {
            this.pitchNumber = pitchNumber;
        }

        private String studyDays;

        public String getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(String studyDays) {
            this.studyDays = studyDays;
        }

        /**
         * Returns the stored list reference itself, so changes made through it change this bean's
         * list, and an unset list is null, not empty.
         */
        public List<ListCourseRIFABean> getListCourseRIFA() {
            return listCourseRIFA;
        }

        public void setListCourseRIFA(List<ListCourseRIFABean> listCourseRIFA) {
            this.listCourseRIFA = listCourseRIFA;
        }


    }
}
