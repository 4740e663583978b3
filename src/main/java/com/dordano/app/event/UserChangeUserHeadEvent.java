package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc： 用户修改头像
 */
public class UserChangeUserHeadEvent extends BaseEvent {
}
