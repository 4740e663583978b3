/*
 * Holds a single User as resultData, exposed through a plain getter and setter.
 */
package com.dordano.app.res;

import com.dordano.app.bean.responbean.User;

public class LoginRes {

    private User resultData;

    public User getResultData() {
        return resultData;
    }

    public void setResultData(User resultData) {
        this.resultData = resultData;
    }
}
