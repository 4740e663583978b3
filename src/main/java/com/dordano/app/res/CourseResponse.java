/*
 * Extends Response and adds one CourseResponseBean in resultData, with a getter that returns null
 * until the setter has run.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.CourseResponseBean;
import com.cp.mylibrary.res.Response;

public class CourseResponse extends Response {
    private CourseResponseBean resultData;

    public CourseResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(CourseResponseBean resultData) {
        this.resultData = resultData;
    }
}
