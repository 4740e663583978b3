package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc：视频课程支付成功 ，可以查看视频了
 */
public class VidioClassPaySuccessEvent extends BaseEvent {
}
