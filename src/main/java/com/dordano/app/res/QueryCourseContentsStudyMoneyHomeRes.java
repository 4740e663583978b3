/*
 * Holds a resultData bean of three money-related values, all kept as strings and read through
 * getters that turn a null field into an empty string.
 */
package com.dordano.app.res;

public class QueryCourseContentsStudyMoneyHomeRes {

    private QueryCourseContentsStudyMoneyHomeResBean resultData;

    public QueryCourseContentsStudyMoneyHomeResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseContentsStudyMoneyHomeResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so an instance can only be built through an enclosing
     * QueryCourseContentsStudyMoneyHomeRes.
     */
    public class QueryCourseContentsStudyMoneyHomeResBean {

        private String redEnvelopeMoney;
        private String redEnvelopeMoneyDay;
        private String conversionMoney;

        public String getRedEnvelopeMoney() {
            // A null field yields "", so callers can't tell a missing value from an empty one, and
            // any numeric use still needs parsing.
            return redEnvelopeMoney==null?"":redEnvelopeMoney;
        }

        public void setRedEnvelopeMoney(String redEnvelopeMoney) {
            this.redEnvelopeMoney = redEnvelopeMoney;
        }

        public String getRedEnvelopeMoneyDay() {
            return redEnvelopeMoneyDay==null?"":redEnvelopeMoneyDay;
        }

        public void setRedEnvelopeMoneyDay(String redEnvelopeMoneyDay) {
            this.redEnvelopeMoneyDay = redEnvelopeMoneyDay;
        }

        public String getConversionMoney() {
            return conversionMoney==null?"":conversionMoney;
        }

        public void setConversionMoney(String conversionMoney) {
            this.conversionMoney = conversionMoney;
        }
    }
}
