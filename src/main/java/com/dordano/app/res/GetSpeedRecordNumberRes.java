/*
 * Holds two decoded counts under resultData, inviterNum and inviterAuthNum, kept as strings, not
 * numbers.
 */
package com.dordano.app.res;

/**
 * MyAPI.queryUserInviterRecordsHome 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class GetSpeedRecordNumberRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * The counts stay strings. A caller that needs numbers must parse them itself and handle null
     * or non-numeric text.
     */
    public static class ResultDataBean {
        private String inviterNum;
        private String inviterAuthNum;

        public String getInviterNum() {
            return inviterNum;
        }

        public void setInviterNum(String inviterNum) {
            this.inviterNum = inviterNum;
        }

        public String getInviterAuthNum() {
            return inviterAuthNum;
        }

        public void setInviterAuthNum(String inviterAuthNum) {
            this.inviterAuthNum = inviterAuthNum;
        }
    }
}
