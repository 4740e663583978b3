/*
 * Carries a VerifyCousreBuyResBean under resultData, whose only field isBuy is a String rather
 * than a boolean.
 */
package com.dordano.app.res;

/**
 * 判断课程是否已经购买
 */
public class VerifyCousreBuyRes {
    private VerifyCousreBuyResBean resultData;

    public VerifyCousreBuyResBean getResultData() {
        return resultData;
    }

    public void setResultData(VerifyCousreBuyResBean resultData) {
        this.resultData = resultData;
    }

    public class VerifyCousreBuyResBean {
        /**
         * Kept as raw text, so callers compare its string value and must allow for null.
         */
        public String isBuy;

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }
    }
}
