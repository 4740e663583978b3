/*
 * Holds one TiXianJiLvResBean as resultData through a plain getter and setter, without extending
 * any base class.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.TiXianJiLvResBean;

public class TiXianJiLRes {

    private TiXianJiLvResBean resultData;

    public TiXianJiLvResBean getResultData() {
        return resultData;
    }

    public void setResultData(TiXianJiLvResBean resultData) {
        this.resultData = resultData;
    }
}
