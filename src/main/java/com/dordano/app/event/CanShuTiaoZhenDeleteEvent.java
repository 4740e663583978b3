package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：删除参数调整页面
 */
public class CanShuTiaoZhenDeleteEvent extends BaseEvent {
}
