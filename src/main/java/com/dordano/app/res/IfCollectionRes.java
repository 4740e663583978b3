/*
 * Wraps resultData in an inner bean whose single field, ifCollect, is a String rather than a
 * boolean, so its value is kept as text for the caller to interpret.
 */
package com.dordano.app.res;

/**
 * 判断文章是否收藏RES
 */
public class IfCollectionRes {
    private IfCollectionResBean resultData;

    public IfCollectionResBean getResultData() {
        return resultData;
    }

    public void setResultData(IfCollectionResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so building one directly needs an IfCollectionRes instance.
     */
    public class IfCollectionResBean {
        private String ifCollect;

        public String getIfCollect() {
            return ifCollect;
        }

        public void setIfCollect(String ifCollect) {
            this.ifCollect = ifCollect;
        }

    }
}
