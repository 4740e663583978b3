/*
 * Event carrying one boolean flag, which is false until setShow is called and is read back through
 * isShow.
 */
package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * 列表滚动时通知是否显示浮动视图。
 */
public class ShowFloatViewEvent extends BaseEvent {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
