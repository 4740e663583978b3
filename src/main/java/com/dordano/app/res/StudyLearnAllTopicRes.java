/*
 * Unwraps the interactive page reply: resultData holds todayInteractiveList of
 * TodayInteractiveBean, the element type nested in StudyLearnSelectRes.
 */
package com.dordano.app.res;

import java.util.List;

/**
 * MyAPI.listCourseTodayInteractivePage2 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class StudyLearnAllTopicRes {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * Borrows that nested type, so any change to
         * StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean also changes how these list
         * items parse.
         */
        private List<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean> todayInteractiveList;

        public List<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean> getTodayInteractiveList() {
            return todayInteractiveList;
        }

        public void setTodayInteractiveList(List<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean> todayInteractiveList) {
            this.todayInteractiveList = todayInteractiveList;
        }
    }
}
