package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：删除债务一列表
 */
public class DeleteZhaiWuEvent extends BaseEvent {
}
