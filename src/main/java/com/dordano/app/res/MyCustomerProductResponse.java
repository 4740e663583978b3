/*
 * Wraps one MyCustomerProductResponseBean in resultData with a plain getter and setter, and no
 * null fallback on read.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.MyCustomerProductResponseBean;

public class MyCustomerProductResponse {

    private MyCustomerProductResponseBean resultData;

    public MyCustomerProductResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(MyCustomerProductResponseBean resultData) {
        this.resultData = resultData;
    }
}
