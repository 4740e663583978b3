/*
 * Extends the shared Response base and carries the logged-in User object as resultData.
 */
package com.dordano.app.res;

import com.cp.mylibrary.res.Response;
import com.dordano.app.bean.responbean.User;

/**
 * MyAPI.checkCodeUser2 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class LoginByCodeRes extends Response {
    /**
     * Null if the response has no resultData key.
     */
    private User resultData;

    public User getResultData() {
        return resultData;
    }

    public void setResultData(User resultData) {
        this.resultData = resultData;
    }
}
