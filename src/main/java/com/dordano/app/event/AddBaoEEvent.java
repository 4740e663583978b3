package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：增加我的报单业绩事件
 */
public class AddBaoEEvent extends BaseEvent {
}
