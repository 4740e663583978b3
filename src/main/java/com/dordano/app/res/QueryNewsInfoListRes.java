/*
 * Holds a paged news result. The outer class extends MyEntity and carries resultData, whose inner
 * bean pairs an int pageSize with a list of HomeNewsBean. Until the setters run, resultData and
 * the list are null and pageSize is 0.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.HomeNewsBean;
import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class QueryNewsInfoListRes extends MyEntity{

    private QueryNewsInfoListResBean resultData;


    public QueryNewsInfoListResBean getResultData() {
        return resultData;
    }

    public void setResultData(QueryNewsInfoListResBean resultData) {
        this.resultData = resultData;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing QueryNewsInfoListRes
     * instance.
     */
    public class QueryNewsInfoListResBean {

        private int pageSize;
        private List<HomeNewsBean> newsList;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * The list is exposed as getNewList/setNewList even though the field is newsList, so
         * callers must use these method names.
         */
        public List<HomeNewsBean> getNewList() {
            return newsList;
        }

        public void setNewList(List<HomeNewsBean> newsList) {
            this.newsList = newsList;
        }

    }



}
