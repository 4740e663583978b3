/*
 * Wraps one SavePersonInformationResponseBean in a resultData field, which stays null until
 * setResultData assigns a value.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.SavePersonInformationResponseBean;

public class SavePersonInformationResponse {

    private SavePersonInformationResponseBean resultData;

    public SavePersonInformationResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(SavePersonInformationResponseBean resultData) {
        this.resultData = resultData;
    }

}
