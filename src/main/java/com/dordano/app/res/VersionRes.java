/*
 * Holds one VersionResBean under resultData; no logic beyond the getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.VersionResBean;

public class VersionRes {
    private VersionResBean resultData;

    public VersionResBean getResultData() {
        return resultData;
    }

    public void setResultData(VersionResBean resultData) {
        this.resultData = resultData;
    }

}
