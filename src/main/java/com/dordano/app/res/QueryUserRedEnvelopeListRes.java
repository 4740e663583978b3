/*
 * Unwraps the red envelope list reply: resultData holds redEnvelopeList, and gson builds one
 * detail bean per array element with money, createTime and title as text.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * gson 解析的数据 bean，用于 ShouRuListActivity, ShourRuRedPackListAdapter。
 */
public class QueryUserRedEnvelopeListRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Declared before ResultDataBean but used as the element type of its redEnvelopeList; the
     * order of nested classes does not affect gson.
     */
    public static class QueryCourseContentsStudyMoneyRedEnvelopeDetailResBean {
        /**
         * Money stays a String, so sums or comparisons need parsing, and a missing key gives null
         * rather than zero.
         */
        private String money;
        private String createTime;
        private String title;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ResultDataBean {
        private List<QueryCourseContentsStudyMoneyRedEnvelopeDetailResBean> redEnvelopeList;

        public List<QueryCourseContentsStudyMoneyRedEnvelopeDetailResBean> getRedEnvelopeList() {
            return redEnvelopeList;
        }

        public void setRedEnvelopeList(List<QueryCourseContentsStudyMoneyRedEnvelopeDetailResBean> redEnvelopeList) {
            this.redEnvelopeList = redEnvelopeList;
        }
    }
}
