package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 代表有新消息
 */
public class NewMessageEvent extends BaseEvent {
}
