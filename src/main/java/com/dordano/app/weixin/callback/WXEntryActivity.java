/*
 * Exposes the WXCallbackActivity base under this package without adding any behavior.
 */
package com.dordano.app.weixin.callback;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
