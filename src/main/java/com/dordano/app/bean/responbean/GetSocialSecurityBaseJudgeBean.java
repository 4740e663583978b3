/*
 * Holds a status string and a message string that Gson fills from JSON. Because status is text,
 * callers must compare it as a String and allow for null.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 GetSocialSecurityBaseJudgeRes。
 */
public class GetSocialSecurityBaseJudgeBean extends MyEntity {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
