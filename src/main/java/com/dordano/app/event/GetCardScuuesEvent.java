/*
 * Event carrying a ToGiveCardResBean through a plain getter and setter; the bean stays null until
 * setGiveCardResBean is called.
 */
package com.dordano.app.event;

import com.dordano.app.res.ToGiveCardRes;
import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：得到卡的消息 告诉首页刷新数据
 */
public class GetCardScuuesEvent extends BaseEvent {

    private ToGiveCardRes.ToGiveCardResBean giveCardResBean;

    public ToGiveCardRes.ToGiveCardResBean getGiveCardResBean() {
        return giveCardResBean;
    }

    public void setGiveCardResBean(ToGiveCardRes.ToGiveCardResBean giveCardResBean) {
        this.giveCardResBean = giveCardResBean;
    }
}
