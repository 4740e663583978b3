package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 团队人数增加
 */
public class AddWorkNumberEvent extends BaseEvent {
}
