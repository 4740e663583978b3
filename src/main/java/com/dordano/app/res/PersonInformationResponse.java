/*
 * Wraps a single PersonInformationResponseBean as resultData; the getter applies no null fallback,
 * so callers must check for null.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.PersonInformationResponseBean;

public class PersonInformationResponse {

    private PersonInformationResponseBean resultData;

    public PersonInformationResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(PersonInformationResponseBean resultData) {
        this.resultData = resultData;
    }
}
