package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：退出登录事件
 */
public class ExitUserEvent extends BaseEvent {
}
