package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 直播间记录播放时间
 */
public class RecordPlayTimeEvent extends BaseEvent {
}
