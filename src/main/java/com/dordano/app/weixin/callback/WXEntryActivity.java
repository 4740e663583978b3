package com.dordano.app.weixin.callback;

import com.umeng.weixin.a.a;

/**
 * Declares no members, so all behaviour is inherited from a.
 */
public class WXEntryActivity extends a {
}
