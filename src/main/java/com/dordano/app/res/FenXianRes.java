/*
 * Holds a list of FenXianXianBean in resultData; the getter returns the stored list itself, or
 * null when none was set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.FenXianXianBean;

import java.util.List;

public class FenXianRes {
    private List<FenXianXianBean> resultData;

    public List<FenXianXianBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<FenXianXianBean> resultData) {
        this.resultData = resultData;
    }
}
