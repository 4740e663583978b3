/*
 * Extends MyEntity and holds a list result of VoiceViewPagerBean. The outer resultData bean wraps
 * a single list field, and both stay null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

//查询用户收藏的免费专题
public class SelectFreeCollectionListRes extends MyEntity {


    private SelectFreeCollectionListResB resultData;

    public SelectFreeCollectionListResB getResultData() {
        return resultData;
    }

    public void setResultData(SelectFreeCollectionListResB resultData) {
        this.resultData = resultData;
    }


    /**
     * This is a non-static inner class, so creating it requires an existing
     * SelectFreeCollectionListRes instance.
     */
    public class SelectFreeCollectionListResB {

        private List<VoiceViewPagerBean> list;

        public List<VoiceViewPagerBean> getList() {
            return list;
        }

        public void setList(List<VoiceViewPagerBean> list) {
            this.list = list;
        }
    }
}
