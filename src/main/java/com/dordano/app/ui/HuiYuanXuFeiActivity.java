/*
 * Shows the membership renewal offer and starts an Alipay or WeChat payment for it. On start it
 * fetches a server timestamp and the purchasable membership list, keeps the first list entry, and
 * fills the name, price and duration texts. The two payment rows set isALiPay and swap the radio
 * images. The commit button reads that flag and either pays through the PayUtils singleton with
 * the cached timestamp, or fetches a fresh timestamp and pays through Uitl. PayUtils reports
 * outcomes as integer codes, which are posted to apiPay_handler for toasts and dialog dismissal,
 * and onDestroy detaches that path again.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryBuyMemberInfoBean;
import com.dordano.app.res.GetSystemTimeStampRes;
import com.dordano.app.res.QueryBuyMemberInfoRes;
import com.dordano.app.utils.PayUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class HuiYuanXuFeiActivity extends BaseActivity implements PayUtils.MyApiPayListener {
    /**
     * Starts false, so WeChat is the payment used on commit until the Alipay row is tapped; the
     * two click cases keep this flag in step with the two radio images.
     */
    private boolean isALiPay = false;
    @BindView(id = R.id.activity_huiyuanxufei_titlebar)
    private TitleBarView activity_huiyuanxufei_titlebar;
    @BindView(id = R.id.huiyuanxufei_alipay_text, click = true)
    private AutoLinearLayout huiyuanxufei_alipay_text;
    @BindView(id = R.id.huiyuanxufei_weichat_text, click = true)
    private AutoLinearLayout huiyuanxufei_weichat_text;
    @BindView(id = R.id.huiyuanxufei_commit_text, click = true)
    private Button huiyuanxufei_commit_text;
    @BindView(id = R.id.huiyuanxufei_fuwuname_text)
    private TextView huiyuanxufei_fuwuname_text;
    @BindView(id = R.id.huiyuanxufei_fuwumoney_text)
    private TextView huiyuanxufei_fuwumoney_text;
    @BindView(id = R.id.huiyuanxufei_fuwutime_text)
    private TextView huiyuanxufei_fuwutime_text;
    @BindView(id = R.id.huiyuanxufei_alipay_img)
    private ImageView huiyuanxufei_alipay_img;
    @BindView(id = R.id.huiyuanxufei_weichat_img)
    private ImageView huiyuanxufei_weichat_img;
    /**
     * First entry of the membership list from getServerData; stays null until that request
     * succeeds with a non-empty list, and both commit paths skip payment while it is null.
     */
    private QueryBuyMemberInfoBean queryBuyMemberInfoBean;
    private PayUtils payUtils;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_huiyuanxufei);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_huiyuanxufei_titlebar.setTitleStr("会员续费");
        activity_huiyuanxufei_titlebar.setTitleBackFinshActivity(this);
        // Both requests start here without waiting on each other; the timestamp result is cached
        // in getSystemTimeStampRes for later use by the Alipay path.
        getSystemTimeStamp();
        getServerData();
        payUtils = PayUtils.getInstance();
        // The listener is set on a shared instance that outlives this screen, which is why
        // onDestroy clears it; results are only forwarded as message codes to apiPay_handler.
        payUtils.setMyApiPayListener(new PayUtils.MyApiPayListener() {
            @Override
            public void setResult(int what) {
                apiPay_handler.sendEmptyMessage(what);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener on the shared PayUtils instance and removing queued messages stops
        // a late payment result from showing a toast or touching waitDialog after the activity is
        // gone.
        if (payUtils != null) {
            payUtils.setMyApiPayListener(null);
        }
        apiPay_handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Filled asynchronously by getSystemTimeStamp; null until that response is decrypted and stays
     * null if the request fails, in which case an Alipay commit does nothing.
     */
    public GetSystemTimeStampRes getSystemTimeStampRes;

    @Override
    public void getSystemTimeStamp() {
        //获取系统时间戳
        MyAPI.getSystemTimeStamp(new ApiCallback() {

            @Override
            public void dataSuccess(String data) {
                getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(HuiYuanXuFeiActivity.this, data, GetSystemTimeStampRes.class);
            }

            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int code, String message) {

            }
        });
    }

    private void getServerData() {

        // Without a logged-in user no request is sent and the three text views keep whatever they
        // already hold.
        if (getUserBase(this) != null) {

            waitDialog.show();

            MyAPI.queryBuyMemberInfo(getUserBase(this).getUserId(), new ApiCallback() {

                @Override
                public void dataSuccess(String data) {

                    QueryBuyMemberInfoRes res = ServerDataDeal.decryptDataAndDeal(HuiYuanXuFeiActivity.this, data, QueryBuyMemberInfoRes.class);
                    // Any missing level or an empty member list ends here, leaving
                    // queryBuyMemberInfoBean and the texts unchanged.
                    if (res == null || res.getResultData() == null || res.getResultData().getMemberList() == null || res.getResultData().getMemberList().isEmpty()) {
                        return;
                    }

                    queryBuyMemberInfoBean = res.getResultData().getMemberList().get(0);

                    if (queryBuyMemberInfoBean != null) {
                        huiyuanxufei_fuwuname_text.setText(queryBuyMemberInfoBean.getName());
                        // The price gets a yuan sign in front and getBuyDate is shown as a month
                        // count, e.g. amount 98 and buyDate 12 display as ￥98 and 12个月.
                        huiyuanxufei_fuwumoney_text.setText("￥" + queryBuyMemberInfoBean.getAmount());
                        huiyuanxufei_fuwutime_text.setText(queryBuyMemberInfoBean.getBuyDate() + "个月");
                    }

                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int code, String message) {
                    LogUtil.e(LogUtil.TAG, HuiYuanXuFeiActivity.class + "     " + "会员续费接口出问题了，" + code + message);
                }
            });
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.huiyuanxufei_alipay_text:
                huiyuanxufei_weichat_img.setImageResource(R.drawable.anniu_no);
                huiyuanxufei_alipay_img.setImageResource(R.drawable.anniu_yes);
                isALiPay = true;
                break;
            case R.id.huiyuanxufei_weichat_text:
                huiyuanxufei_weichat_img.setImageResource(R.drawable.anniu_yes);
                huiyuanxufei_alipay_img.setImageResource(R.drawable.anniu_no);
                isALiPay = false;
                break;
            case R.id.huiyuanxufei_commit_text:

                // Alipay uses the timestamp fetched when the screen opened and shows waitDialog,
                // which the 0x000333 result code later dismisses; if member info or the timestamp
                // has not arrived yet, the tap does nothing.
                if (isALiPay) {
                    if (queryBuyMemberInfoBean != null && getSystemTimeStampRes != null && getSystemTimeStampRes.getResultData() != null) {
                        waitDialog.show();
                        payUtils.payAliForVip(queryBuyMemberInfoBean.getMemberId(), getSystemTimeStampRes.getResultData().getSysTimeStamp(), this);
                    }

                } else {

                    // WeChat requests a fresh timestamp on every tap instead of using the cached
                    // one, shows no wait dialog, and pays only when both that response and the
                    // member info are present.
                    MyAPI.getSystemTimeStamp(new ApiCallback() {

                        @Override
                        public void dataSuccess(String data) {
                            // This local variable shadows the field, so the cached timestamp is
                            // neither read nor updated on this path.
                            GetSystemTimeStampRes getSystemTimeStampRes = ServerDataDeal.decryptDataAndDeal(HuiYuanXuFeiActivity.this, data, GetSystemTimeStampRes.class);
                            if (getSystemTimeStampRes != null) {
                                if (getSystemTimeStampRes.getResultData() != null && queryBuyMemberInfoBean != null) {
                                    Uitl.getInstance().payHuiYuanWeChat(queryBuyMemberInfoBean.getMemberId(),getSystemTimeStampRes.getResultData().getSysTimeStamp(), HuiYuanXuFeiActivity.this);
                                }
                            }

                        }

                        @Override
                        public void dataFinish() {

                        }

                        @Override
                        public void dataFailuer(int code, String message) {

                        }
                    });

                }

                break;
            default:
                break;
        }
    }

    /**
     * 会员付款监听
     */

    private Handler apiPay_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Codes arrive from PayUtils through setResult; any code not listed is ignored.
            // Returning false lets the Handler's own handleMessage run afterwards as well.
            switch (message.what) {
                case 0x000111://支付成功
                    ToastUtils.showLongToast(HuiYuanXuFeiActivity.this, "支付成功");
                    break;
                case 0x000222://支付失败
                    ToastUtils.showLongToast(HuiYuanXuFeiActivity.this, "支付失败");
                    break;
                case 0x000333:// 隐形框

                    waitDialog.dismiss();

                    break;
                case 0x000444://取消支付

                    ToastUtils.showLongToast(HuiYuanXuFeiActivity.this, "取消支付");
                    break;
            }
            return false;
        }
    });
}
