/*
 * Holds a list of VoiceViewPagerBean entries that starts as an empty ArrayList, so getBeanList
 * returns a non-null list unless setBeanList is given null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

public class VoiceViewPagerListBean extends MyEntity {
    private List<VoiceViewPagerBean> beanList = new ArrayList<>();

    public List<VoiceViewPagerBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<VoiceViewPagerBean> beanList) {
        this.beanList = beanList;
    }
}
