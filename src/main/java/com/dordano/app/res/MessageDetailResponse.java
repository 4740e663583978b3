/*
 * Holds a decoded message detail whose only content is one url string under resultData.msgUrl.
 */
package com.dordano.app.res;

/**
 * MyAPI.getMessageDetail 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class MessageDetailResponse {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Reached as getResultData().getMsgUrl(); either step may return null.
     */
    public static class ResultDataBean {
        private String msgUrl;

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }
    }
}
