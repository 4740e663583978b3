// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. Alipay
// is billing: there is no Alipay app or server here, so an order is never paid. payV2 answers
// with Alipay's "user cancelled" result (resultStatus 6001) after checking the order string.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String VERSION = "15.5.7";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The SDK version. */
    public String getVersion() {
        return VERSION;
    }

    /**
     * Pays the signed order string. Returns resultStatus, result and memo: 4000 for an empty
     * order, else 6001 (not paid, cancelled).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单参数错误");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
