package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：视频开始播放事件
 */
public class VideoStartPlayEvent extends BaseEvent {
}
