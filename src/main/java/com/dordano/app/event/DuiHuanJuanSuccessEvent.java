package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 兑换券成功
 */
public class DuiHuanJuanSuccessEvent extends BaseEvent {
}
