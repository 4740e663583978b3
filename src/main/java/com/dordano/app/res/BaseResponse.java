/*
 * Holds a code string and a message string with plain accessors; the setters assign the
 * capitalised fields without "this" because the parameter names differ in case.
 */
package com.dordano.app.res;

public class BaseResponse {
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
