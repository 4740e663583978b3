package com.cp.mylibrary.res;

import com.cp.mylibrary.bean.MyEntity;

/**
 * 接口返回的公共部分：{"resultCode": …, "resultMessage": …, "resultData": …}。
 * 子类自己声明 resultData。resultCode 为 "0000" 表示成功。
 */
public class Response extends MyEntity {

    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
