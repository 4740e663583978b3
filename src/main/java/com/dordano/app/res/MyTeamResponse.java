/*
 * Holds one MyTeamReponseBean in resultData, returned exactly as stored, so null until the setter
 * runs.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.MyTeamReponseBean;

public class MyTeamResponse {

    private MyTeamReponseBean resultData;

    public MyTeamReponseBean getResultData() {
        return resultData;
    }

    public void setResultData(MyTeamReponseBean resultData) {
        this.resultData = resultData;
    }
}
