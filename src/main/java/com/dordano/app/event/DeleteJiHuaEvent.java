package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：删除计划
 */
public class DeleteJiHuaEvent extends BaseEvent {
}
