/*
 * Wraps one average-salary entry, reusing GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean as its
 * result type rather than a list.
 */
package com.dordano.app.res;

public class GetAvgSalaryRes {
    private GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean resultData;

    public GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean getResultData() {
        return resultData;
    }

    public void setResultData(GetAvgSalaryConfigRes.GetAvgSalaryConfigResBean resultData) {
        this.resultData = resultData;
    }
}
