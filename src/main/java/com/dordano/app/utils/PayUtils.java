/*
 * Runs Alipay purchases through a singleton that holds one result listener. A pay… method first
 * checks the login: with no logged-in user, it opens login and reports PAY_FINISH. Otherwise it
 * asks the server for a signed order string through MyAPI, with an OrderCallback. That callback
 * extracts the order string, clears the course coupon if needed, and runs PayTask.payV2 on a
 * worker thread. handlePayResult then maps Alipay's resultStatus to a result code on the main
 * thread. Every path ends by sending PAY_FINISH.
 */
package com.dordano.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.VidioClassPaySuccessEvent;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 支付宝支付：会员、语音课、视频课、RIFA 课。
 * 先向服务端下单（buy…Alipay，返回签好名的订单串），再交给支付宝 PayTask.payV2，按支付宝的 resultStatus 回报：
 * 9000 支付成功（通知服务端 alipayAppPayResponse，并发 VidioClassPaySuccessEvent 让页面刷新购买状态），
 * 6001 用户取消，其它为失败。每次支付结束（含下单失败）都会回报 PAY_FINISH，页面据此关掉等待框。
 * 结果码经 MyApiPayListener.setResult 在主线程交给页面。是否支付成功只看支付宝的结果，本类不自行认定。
 */
public class PayUtils {

    /** 支付成功 */
    public static final int PAY_SUCCESS = 0x000111;
    /** 支付失败（含下单失败） */
    public static final int PAY_FAIL = 0x000222;
    /** 本次支付流程结束，关掉等待框 */
    public static final int PAY_FINISH = 0x000333;
    /** 用户取消 */
    public static final int PAY_CANCEL = 0x000444;

    /**
     * These are Alipay resultStatus values. Any other value, or a missing one, is treated as a
     * failure.
     */
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CANCEL = "6001";

    /**
     * Holds a single listener shared by every caller. A payment still in progress reports to
     * whichever listener was set last.
     */
    private static PayUtils instance;

    private MyApiPayListener myApiPayListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PayUtils() {
    }

    /**
     * Synchronized so that two threads calling getInstance at the same time cannot create two
     * instances.
     */
    public static synchronized PayUtils getInstance() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    /** 设置结果监听（单例，后设置的替换先前的） */
    public void setMyApiPayListener(MyApiPayListener myApiPayListener) {
        this.myApiPayListener = myApiPayListener;
    }

    /**
     * 支付宝购买 / 续费会员
     */
    public void payAliForVip(String memberId, String sysTimeStamp, Activity activity) {
        // With no logged-in user, only PAY_FINISH is sent, with no PAY_FAIL, and no order is
        // requested.
        User user = loginUser(activity);
        if (user == null) {
            return;
        }
        MyAPI.buyMemberInfoAlipay(user.getUserId(), memberId, sysTimeStamp, new OrderCallback(activity, null));
    }

    /**
     * 支付宝购买语音课，带上本地保存的该课程可用优惠券
     */
    public void payAliForCourseAudio(String courseId, String sysTimeStamp, Activity activity) {
        User user = loginUser(activity);
        if (user == null) {
            return;
        }
        // The courseId is passed in as couponCourseId, so the saved coupon for that course is
        // cleared once an order string comes back.
        MyAPI.buyCoursesAudioCouponsAlipay(user.getUserId(), courseId, couponId(activity, courseId), sysTimeStamp,
                new OrderCallback(activity, courseId));
    }

    /**
     * 支付宝购买视频课，带上本地保存的该课程可用优惠券
     */
    public void payAliForCoursesVideo(String courseId, String sysTimeStamp, Activity activity) {
        User user = loginUser(activity);
        if (user == null) {
            return;
        }
        MyAPI.buyCoursesVideoCouponsAlipay(user.getUserId(), courseId, couponId(activity, courseId), sysTimeStamp,
                new OrderCallback(activity, courseId));
    }

    /**
     * 支付宝购买 RIFA（分期开课）视频课，与微信的 buyCoursesRIFAWXpay 对应
     */
    public void payAliForCourseVideo(String courseId, String sysTimeStamp, Activity activity) {
        User user = loginUser(activity);
        if (user == null) {
            return;
        }
        // Passes null for couponCourseId because no coupon is sent with this order.
        MyAPI.buyCoursesRIFAAlipay(user.getUserId(), courseId, sysTimeStamp, new OrderCallback(activity, null));
    }

    private User loginUser(Activity activity) {
        User user = UserManageUtil.getLoginUser(activity);
        if (user == null) {
            // Login is opened before PAY_FINISH is sent, so the page can close its waiting dialog
            // while login starts.
            UIHelper.showLogin(activity);
            sendResult(PAY_FINISH);
        }
        return user;
    }

    private String couponId(Activity activity, String courseId) {
        ListCouponsManageResBean.ListCouponsManageResBeanBean coupon = Uitl.getInstance().getCanUseCoupon(activity, courseId);
        // With no usable coupon, the server is sent an empty coupon id.
        return coupon == null ? "" : coupon.getUserCouponsId();
    }

    /**
     * 下单回调：拿到订单串后调起支付宝
     */
    private class OrderCallback extends ApiCallback {
        /**
         * Used to decrypt the response, to clear the coupon, and as the context for PayTask.
         */
        private final Activity activity;
        /** 课程订单：下单成功后清掉本地保存的该课程优惠券；会员订单为 null */
        private final String couponCourseId;

        OrderCallback(Activity activity, String couponCourseId) {
            this.activity = activity;
            this.couponCourseId = couponCourseId;
        }

        @Override
        public void dataSuccess(String data) {
            // An order string is only taken when decryption succeeds, data is present and the
            // result code equals "0000". Any other case falls into the failure branch below.
            MySerEncyiBean bean = ServerDataDeal.decryptDataRes(activity, data);
            String orderInfo = null;
            if (bean != null && bean.getData() != null && "0000".equals(bean.getData().getResultCode())) {
                orderInfo = orderInfoOf(bean.getData().getResultData());
            }
            if (orderInfo == null || orderInfo.length() == 0) {
                sendResult(PAY_FAIL);
                // PAY_FAIL always comes before PAY_FINISH, so the page sees the outcome before its
                // waiting dialog closes.
                sendResult(PAY_FINISH);
                return;
            }
            if (couponCourseId != null) {
                // The coupon is cleared as soon as the order string arrives, before Alipay reports
                // any result.
                Uitl.getInstance().removeCoupon(activity, couponCourseId);
            }
            payWithAlipay(activity, orderInfo);
        }

        @Override
        public void dataFinish() {
        }

        @Override
        public void dataFailuer(int errorCode, String message) {
            LogUtil.log(LogUtil.TAG, PayUtils.class + " 支付宝下单失败 " + errorCode + message);
            sendResult(PAY_FAIL);
            sendResult(PAY_FINISH);
        }
    }

    /**
     * resultData 是订单串本身，或是带 orderInfo 字段的对象
     */
    private static String orderInfoOf(Object resultData) {
        // Handles two shapes: a string is used as the order string directly, and a Map is read for
        // its "orderInfo" key. Anything else, or a missing key, gives null, which dataSuccess
        // treats as a failure.
        if (resultData instanceof String) {
            return (String) resultData;
        }
        if (resultData instanceof Map) {
            Object orderInfo = ((Map<?, ?>) resultData).get("orderInfo");
            return orderInfo == null ? null : String.valueOf(orderInfo);
        }
        return null;
    }

    /**
     * 在子线程调起支付宝（payV2 会阻塞直到支付结束），结果回到主线程处理
     */
    private void payWithAlipay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The call blocks until the Alipay flow ends, which is why it runs on this thread
                // and not on the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePayResult(result);
                    }
                });
            }
        }).start();
    }

    private void handlePayResult(Map<String, String> result) {
        // A null map or a missing key leaves resultStatus null, which falls through to PAY_FAIL.
        String resultStatus = result == null ? null : result.get("resultStatus");
        LogUtil.log(LogUtil.TAG, PayUtils.class + " 支付宝返回 " + result);
        if (STATUS_SUCCESS.equals(resultStatus)) {
            // The server is told of the success in a fire-and-forget call: its outcome is ignored,
            // and PAY_SUCCESS is sent without waiting for it.
            MyAPI.alipayAppPayResponse(resultStatus, outTradeNo(result.get("result")), new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                }

                @Override
                public void dataFinish() {
                }

                @Override
                public void dataFailuer(int errorCode, String message) {
                }
            });
            sendResult(PAY_SUCCESS);
            // The event goes to any EventBus subscriber, independent of the single listener, so
            // other pages can refresh their purchase state.
            EventBus.getDefault().post(new VidioClassPaySuccessEvent());
        } else if (STATUS_CANCEL.equals(resultStatus)) {
            sendResult(PAY_CANCEL);
        } else {
            sendResult(PAY_FAIL);
        }
        // Sent after every branch, so PAY_FINISH always follows the outcome code.
        sendResult(PAY_FINISH);
    }

    /**
     * 支付宝 result 里 alipay_trade_app_pay_response.out_trade_no；取不到时为 ""
     */
    private static String outTradeNo(String payResult) {
        if (payResult == null || payResult.length() == 0) {
            return "";
        }
        try {
            // The "result" value is parsed as a JSON string. A missing object, a missing field or
            // malformed JSON all give "".
            JSONObject response = new JSONObject(payResult).optJSONObject("alipay_trade_app_pay_response");
            return response == null ? "" : response.optString("out_trade_no", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Does nothing when no listener has been set, so results from that period are lost.
     */
    private void sendResult(int code) {
        if (myApiPayListener != null) {
            myApiPayListener.setResult(code);
        }
    }

    /**
     * 支付结果监听，code 为 PAY_SUCCESS / PAY_FAIL / PAY_FINISH / PAY_CANCEL。
     * 默认什么都不做：HuiYuanXuFeiActivity 声明实现本接口但结果由它另设的匿名监听接收。
     */
    public interface MyApiPayListener {
        /**
         * A default method, so an implementing class only overrides it if it needs the codes.
         */
        default void setResult(int code) {
        }
    }
}
