/*
 * Holds a resultData bean with one sign flag kept as a string.
 */
package com.dordano.app.res;

public class QueryIfSignAppRes {

    private QueryIfSignAppResBean resultData;

    public QueryIfSignAppResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryIfSignAppResBean resultData) {
        this.resultData = resultData;
    }

    public class QueryIfSignAppResBean {

        /**
         * The field is public, so direct reads can see null and skip the getter's empty-string
         * fallback.
         */
        public String ifSign;

        public String getIfSign() {
            return ifSign==null?"":ifSign;
        }

        public void setIfSign(String ifSign) {
            this.ifSign = ifSign;
        }
    }
}
