/*
 * Holds one YaoQinJiLvBeanRes under resultData, with only a plain getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.YaoQinJiLvBeanRes;

public class YaoQinJiLvRes {
    private YaoQinJiLvBeanRes resultData;

    public YaoQinJiLvBeanRes getResultData() {
        return resultData;
    }

    public void setResultData(YaoQinJiLvBeanRes resultData) {
        this.resultData = resultData;
    }


}
