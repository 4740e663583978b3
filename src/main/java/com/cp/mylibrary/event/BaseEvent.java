package com.cp.mylibrary.event;

/**
 * EventBus 事件的基类，各个事件继承它，按类型分发。
 */
public class BaseEvent {
}
