package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：报名签人计划
 */
public class BaoMingQianRenJiHuaEEvent extends BaseEvent {
}
