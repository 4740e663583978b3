package com.dordano.app.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.weixin.a.a;

/**
 * Both handler callbacks are empty, so incoming requests and responses are dropped here.
 */
public class WXEntryActivity extends a implements IWXAPIEventHandler {


    @Override public void onReq(BaseReq baseReq) {

    }

    @Override public void onResp(BaseResp baseResp) {
    }
}
