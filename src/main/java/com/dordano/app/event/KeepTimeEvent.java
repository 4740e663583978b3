package com.dordano.app.event;

/**
 * Desc： 1分钟发送一个时间通知。当交易时展示  当天  交易额度   交易笔数
 */
public class KeepTimeEvent {
}
