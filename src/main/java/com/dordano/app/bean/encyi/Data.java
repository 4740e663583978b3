/*
 * Holds the data part of a response: a result code, a message and a timestamp as strings, plus a
 * payload whose type T is picked when parsing.
 */
package com.dordano.app.bean.encyi;

/**
 * 接口数据的 data 部分：结果码、结果信息、业务数据、时间戳
 */
public class Data<T> {
    private String resultCode;
    private String resultMessage;
    /**
     * T is erased at runtime, so the parser must be given the full type, such as Data<SomeBean>,
     * to build a typed payload.
     */
    private T resultData;
    private String timeStamp;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
