/*
 * Holds a list result of HomeNewsBean. The outer resultData bean wraps a single list field, and
 * both stay null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.HomeNewsBean;

import java.util.List;

//查询用户收藏的最新/券商
public class SelectNewsCollectionListRes {


    private SelectNewsCollectionListResB resultData;

    public SelectNewsCollectionListResB getResultData() {
        return resultData;
    }

    public void setResultData(SelectNewsCollectionListResB resultData) {
        this.resultData = resultData;
    }


    /**
     * This is a non-static inner class, so creating it requires an existing
     * SelectNewsCollectionListRes instance.
     */
    public class SelectNewsCollectionListResB {

        private List<HomeNewsBean> list;

        public List<HomeNewsBean> getList() {
            return list;
        }

        public void setList(List<HomeNewsBean> list) {
            this.list = list;
        }
    }
}
