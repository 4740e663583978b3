package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 红包关闭事件
 */
public class RedPackCloseEEvent extends BaseEvent {
}
