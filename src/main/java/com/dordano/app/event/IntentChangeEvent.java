package com.dordano.app.event;

import com.cp.mylibrary.event.BaseEvent;

/**
 * Desc:主页面跳转
 */

public class IntentChangeEvent  extends BaseEvent  {
}
