/*
 * Holds one YanZhenMaBean under resultData, with only a plain getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.YanZhenMaBean;

public class YanZhenMaRes {
    private YanZhenMaBean resultData;

    public YanZhenMaBean getResultData() {
        return resultData;
    }

    public void setResultData(YanZhenMaBean resultData) {
        this.resultData = resultData;
    }

}
