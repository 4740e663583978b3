/*
 * Unwraps the order query reply to a single trade_state string, which gson fills from the key
 * trade_state; its value is passed through without any check.
 */
package com.dordano.app.res;

/**
 * MyAPI.queryOrderQueryWX 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class QueryOrderQueryWXRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private String trade_state;

        public String getTrade_state() {
            return trade_state;
        }

        public void setTrade_state(String trade_state) {
            this.trade_state = trade_state;
        }
    }
}
