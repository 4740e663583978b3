/*
 * Wraps one RenewalResponseBean in a resultData field, which stays null until setResultData
 * assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.RenewalResponseBean;

/**
 * Describe：会员续费信息
 **/

public class RenewalResponse {

    private RenewalResponseBean resultData;

    public RenewalResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(RenewalResponseBean resultData) {
        this.resultData = resultData;
    }
}
