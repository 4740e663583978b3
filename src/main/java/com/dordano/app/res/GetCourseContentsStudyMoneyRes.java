/*
 * Extends the library Response with a resultData field holding one
 * GetCourseContentsStudyMoneyResBean. That bean's four text fields (a number value, its text, a
 * money amount and a red envelope id) each read back as "" when null.
 */
package com.dordano.app.res;

import com.cp.mylibrary.res.Response;

public class GetCourseContentsStudyMoneyRes extends Response{
    /**
     * Inner, not static, class: building one by hand needs an enclosing
     * GetCourseContentsStudyMoneyRes instance.
     */
    public class GetCourseContentsStudyMoneyResBean {


        private String numberVal;
        private String numberText;
        private String money;
        private String redEnvelopeId;


        public String getRedEnvelopeId() {
            return redEnvelopeId == null ? "" : redEnvelopeId;
        }

        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNumberText() {
            return numberText == null ? "" : numberText;
        }

        public void setNumberText(String numberText) {
            this.numberText = numberText;
        }


        public String getNumberVal() {
            return numberVal == null ? "" : numberVal;
        }

        public void setNumberVal(String numberVal) {
            this.numberVal = numberVal;
        }
    }


    /**
     * Returned as stored, so it is null until setResultData runs, even though each field inside
     * the bean defaults to "".
     */
    private GetCourseContentsStudyMoneyResBean resultData;

    public GetCourseContentsStudyMoneyResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetCourseContentsStudyMoneyResBean resultData) {
        this.resultData = resultData;
    }
}
