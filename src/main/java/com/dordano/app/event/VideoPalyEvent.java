/*
 * Event pairing a keCheng string with a long currentPlayTime, each with a getter and setter; until
 * set, the string is null and the time is 0.
 */
package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

public class VideoPalyEvent extends BaseEvent {

    private String keCheng;

    private long currentPlayTime;

    public String getKeCheng() {
        return keCheng;
    }

    public void setKeCheng(String keCheng) {
        this.keCheng = keCheng;
    }

    public long getCurrentPlayTime() {
        return currentPlayTime;
    }

    public void setCurrentPlayTime(long currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
    }
}
