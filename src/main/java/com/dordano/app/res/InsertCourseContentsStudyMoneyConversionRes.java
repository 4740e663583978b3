/*
 * Extends Response and adds resultData, typed by an inner class with no fields, so the object
 * carries no result values beyond what Response already declares.
 */
package com.dordano.app.res;

import com.cp.mylibrary.res.Response;

public class InsertCourseContentsStudyMoneyConversionRes extends Response {
    private InsertCourseContentsStudyMoneyConversionResBean resultData;

    public InsertCourseContentsStudyMoneyConversionResBean getResultData() {
        return resultData;
    }

    public void setResultData(InsertCourseContentsStudyMoneyConversionResBean resultData) {
        this.resultData = resultData;
    }

    public class InsertCourseContentsStudyMoneyConversionResBean {
    }
}
