/*
 * Holds one PersonXiaoshouyejiResponseBean in resultData, stored and returned by reference with no
 * checks or null fallback.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.PersonXiaoshouyejiResponseBean;

public class PersonXiaoshouyejiResponse {

    private PersonXiaoshouyejiResponseBean resultData;

    public PersonXiaoshouyejiResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(PersonXiaoshouyejiResponseBean resultData) {
        this.resultData = resultData;
    }
}
