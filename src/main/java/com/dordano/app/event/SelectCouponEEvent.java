package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：选择优惠券事件
 */
public class SelectCouponEEvent extends BaseEvent {
}
