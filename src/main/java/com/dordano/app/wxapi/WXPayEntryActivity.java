/*
 * Receives the WeChat Pay result and gets the outcome from a server order query; resp.errCode is
 * only logged. onCreate hands the launching intent to the WeChat API, which calls onResp. onResp
 * queries the order by the trade number stored in the Uitl singleton and shows a toast for SUCCESS
 * or NOTPAY. On SUCCESS it also posts a VidioClassPaySuccessEvent.
 */
package com.dordano.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.dordano.app.res.QueryOrderQueryWXRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent parses the launching intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log(LogUtil.TAG, resp.errCode + " 支付结果，， ： ， " + Uitl.getInstance().getOut_trade_no());
        // The trade number is read from the Uitl singleton, so it must be set before the payment
        // launches this activity.
        MyAPI.queryOrderQueryWX(Uitl.getInstance().getOut_trade_no(), new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                LogUtil.log(LogUtil.TAG, String.valueOf(WXPayEntryActivity.class) + "    接口返回 ，， ： ， " + s);
                QueryOrderQueryWXRes res = ServerDataDeal.decryptDataAndDeal(WXPayEntryActivity.this, s, QueryOrderQueryWXRes.class);
                // Any other trade state, or a null result from decryptDataAndDeal, shows nothing;
                // only SUCCESS posts the event.
                if (res != null && res.getResultData().getTrade_state().equals("SUCCESS")) {
                    ToastUtils.showLongToast(WXPayEntryActivity.this, "支付成功");
                    VidioClassPaySuccessEvent vidioClassPaySuccessEvent = new VidioClassPaySuccessEvent();
                    EventBus.getDefault().post(vidioClassPaySuccessEvent);
                }
                if (res != null && res.getResultData().getTrade_state().equals("NOTPAY")) {
                    ToastUtils.showLongToast(WXPayEntryActivity.this, "取消支付");

                }
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int i, String s) {
                LogUtil.log(LogUtil.TAG, String.valueOf(WXPayEntryActivity.class) + "   回调 接口出异常，， ： ， " + i + s);
            }
        });
        // finish runs right after the query is sent, not when its callback arrives, so the
        // activity closes while the result is still pending.
        finish();
    }

}
