/*
 * Extends MyEntity and holds one OrderManagerResponseBean in resultData through a plain getter and
 * setter pair with no checks.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.OrderManagerResponseBean;
import com.cp.mylibrary.bean.MyEntity;

public class OrderManagerResponse extends MyEntity {

    private OrderManagerResponseBean resultData;

    public OrderManagerResponseBean getResultData() {
        return resultData;
    }

    public void setResultData(OrderManagerResponseBean resultData) {
        this.resultData = resultData;
    }


}
