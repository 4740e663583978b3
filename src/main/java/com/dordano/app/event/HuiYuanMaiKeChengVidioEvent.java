package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：会员购买课程视频课程
 */
public class HuiYuanMaiKeChengVidioEvent extends BaseEvent {
}
