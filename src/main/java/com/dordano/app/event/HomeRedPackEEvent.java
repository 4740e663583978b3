/*
 * Event carrying one result-code string. The event only stores and returns it; the listeners that
 * receive it choose how to react.
 */
package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * 首页红包事件：resultCode 为 "00002222" 时 MainActivity 去取红包，否则弹老用户对话框。
 */
public class HomeRedPackEEvent extends BaseEvent {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
