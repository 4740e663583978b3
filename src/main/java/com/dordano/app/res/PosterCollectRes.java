/*
 * Carries only the resultCode of the reply; gson fills it from the JSON key of the same name, or
 * leaves it null when that key is absent.
 */
package com.dordano.app.res;

/**
 * MyAPI.deleteMarketingPosterUserCollect/insertMarketingPosterUserCollect 的返回，经 ServerDataDeal 解密后由 gson 解析。
 */
public class PosterCollectRes {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
