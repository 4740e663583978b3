/*
 * Wraps a single per-country education entry from GetEducationConfigRes as its result;
 * getResultData returns null until setResultData is called.
 */
package com.dordano.app.res;

public class GetEducationListRes {

    private GetEducationConfigRes.GetEducationConfigResBeanBeanCountry resultData;

    public GetEducationConfigRes.GetEducationConfigResBeanBeanCountry getResultData() {
        return resultData;
    }

    public void setResultData(GetEducationConfigRes.GetEducationConfigResBeanBeanCountry resultData) {
        this.resultData = resultData;
    }
}
