/*
 * Wraps one decoded response whose resultData holds a single today-interactive entry, typed with
 * the nested bean from StudyLearnSelectRes instead of a bean of its own.
 */
package com.dordano.app.res;

/**
 * MyAPI.getHomeCourseTodayInteractive 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class FirstTodayTopicRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Gson fills this from the JSON key todayInteractive; if that key is absent it stays null,
         * so check it before use.
         */
        private StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean todayInteractive;

        public StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean getTodayInteractive() {
            return todayInteractive;
        }

        public void setTodayInteractive(StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean todayInteractive) {
            this.todayInteractive = todayInteractive;
        }
    }
}
