/*
 * Holds a JinZhangMiXiBeanRes as resultData; the getter returns null until setResultData has
 * stored a bean.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.JinZhangMiXiBeanRes;

public class JinZhangMiXiRes {
    private JinZhangMiXiBeanRes resultData;

    public JinZhangMiXiBeanRes getResultData() {
        return resultData;
    }

    public void setResultData(JinZhangMiXiBeanRes resultData) {
        this.resultData = resultData;
    }

}
