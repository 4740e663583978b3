/*
 * Holds a resultData bean with four string values, two red-envelope amounts and two played
 * durations, each pair having a Day variant, and each read through a getter that returns an empty
 * string for null.
 */
package com.dordano.app.res;

public class QueryCourseContentsStudyMoneyRedEnvelopeDetailRes {

    private QueryCourseContentsStudyMoneyRedEnvelopeDetailResBeanB resultData;

    public QueryCourseContentsStudyMoneyRedEnvelopeDetailResBeanB getResultData() {
        return resultData;
    }

    public void setResultData(QueryCourseContentsStudyMoneyRedEnvelopeDetailResBeanB resultData) {
        this.resultData = resultData;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing
     * QueryCourseContentsStudyMoneyRedEnvelopeDetailRes to be created.
     */
    public class QueryCourseContentsStudyMoneyRedEnvelopeDetailResBeanB {

        private String redEnvelopeMoneyDay;
        private String redEnvelopeMoney;
        private String playedDurationDay;
        private String playedDuration;

        public String getPlayedDurationDay() {
            // Null becomes "", so a missing duration reads as empty; since values are strings, a
            // caller summing durations must parse them and handle "" first.
            return playedDurationDay==null?"":playedDurationDay;
        }

        public void setPlayedDurationDay(String playedDurationDay) {
            this.playedDurationDay = playedDurationDay;
        }

        public String getRedEnvelopeMoney() {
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

        public String getPlayedDuration() {
            return playedDuration==null?"":playedDuration;
        }

        public void setPlayedDuration(String playedDuration) {
            this.playedDuration = playedDuration;
        }
    }
}
