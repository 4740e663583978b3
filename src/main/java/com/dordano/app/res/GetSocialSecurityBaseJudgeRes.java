/*
 * Holds one GetSocialSecurityBaseJudgeBean as its result, exposed through a plain getter and
 * setter that return null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.GetSocialSecurityBaseJudgeBean;

public class GetSocialSecurityBaseJudgeRes {

    private GetSocialSecurityBaseJudgeBean resultData;

    public GetSocialSecurityBaseJudgeBean getResultData() {
        return resultData;
    }

    public void setResultData(GetSocialSecurityBaseJudgeBean resultData) {
        this.resultData = resultData;
    }
}
