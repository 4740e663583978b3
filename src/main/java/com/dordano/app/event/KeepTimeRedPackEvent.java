package com.dordano.app.event;

/**
 * Desc：1分钟展示一个红包效果
 */
public class KeepTimeRedPackEvent {
}
