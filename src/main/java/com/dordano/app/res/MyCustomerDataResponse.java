/*
 * Holds a single MyCustomerDataResponseBean as resultData; the getter returns it as stored, which
 * is null until set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.MyCustomerDataResponseBean;

public class MyCustomerDataResponse {

    private MyCustomerDataResponseBean resultData;

    public MyCustomerDataResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(MyCustomerDataResponseBean resultData) {
        this.resultData = resultData;
    }
}
