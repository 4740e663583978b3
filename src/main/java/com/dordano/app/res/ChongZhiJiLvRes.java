/*
 * Carries one ChongZhiJiLvBeanRes in resultData; the accessors pass the reference straight
 * through, including null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.ChongZhiJiLvBeanRes;

public class ChongZhiJiLvRes {
    private ChongZhiJiLvBeanRes resultData;

    public ChongZhiJiLvBeanRes getResultData() {
        return resultData;
    }

    public void setResultData(ChongZhiJiLvBeanRes resultData) {
        this.resultData = resultData;
    }
}
