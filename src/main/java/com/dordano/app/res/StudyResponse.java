/*
 * Holds one StudyResBean as resultData, with a plain getter and setter and no base class.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.StudyResBean;

public class StudyResponse {

    private StudyResBean resultData;

    public StudyResBean getResultData() {
        return resultData;
    }

    public void setResultData(StudyResBean resultData) {
        this.resultData = resultData;
    }
}
