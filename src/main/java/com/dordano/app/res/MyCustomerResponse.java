/*
 * Carries a single MyCustomerResponseBean as resultData; nothing is checked or copied on get or
 * set.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.MyCustomerResponseBean;

public class MyCustomerResponse {

    private MyCustomerResponseBean resultData;

    public MyCustomerResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(MyCustomerResponseBean resultData) {
        this.resultData = resultData;
    }
}
