/*
 * Event holding a single keCheng string, set and read through a plain getter and setter.
 */
package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * 描述   登录查看视频
 */
public class LoginSeeVidioEvent extends BaseEvent {

    private String keCheng;

    public String getKeCheng() {
        return keCheng;
    }

    public void setKeCheng(String keCheng) {
        this.keCheng = keCheng;
    }
}
