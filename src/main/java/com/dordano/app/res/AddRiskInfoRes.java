/*
 * Holds one AddRiskInfoResBean in resultData, exposed by a getter and setter that neither copy the
 * value nor default it.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.AddRiskInfoResBean;

public class AddRiskInfoRes {

    private AddRiskInfoResBean resultData;

    public AddRiskInfoResBean getResultData() {
        return resultData;
    }

    public void setResultData(AddRiskInfoResBean resultData) {
        this.resultData = resultData;
    }
}
