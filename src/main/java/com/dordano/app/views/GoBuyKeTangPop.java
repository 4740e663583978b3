/*
 * Shows a bottom purchase popup for an audio course, but only after fetching the user's unused
 * coupons for that course. The constructor starts the coupon request. Its success callback syncs
 * the per-course saved coupon through Uitl and then calls fillUI. fillUI prices the course after
 * the saved coupon, wires the payment rows through pay0Show or payNo0Show, and shows the window.
 * Confirming calls getWeChatPayInfo or getAliPayInfo according to isALiPay, and payment result
 * codes come back through the PayUtils listener into apiPay_handler as toasts.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.ListCouponsManageResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.music.Music;
import com.dordano.app.res.GetCouponsUserUnusedByCoursesIdRes;
import com.dordano.app.utils.PayUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.WaitDialog;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NumberUtils;

public class GoBuyKeTangPop extends PopupWindow {
    /**
     * Companion view passed in by the caller; it is made visible with an enter animation when the
     * popup shows and hidden again in dismiss.
     */
    private View myview_user;
    private Context mContext;
    private Music myMusic;
    private String mySystemTime;
    private PayUtils payUtils;
    private Activity mActivity;
    /**
     * Payment channel read by the confirm button: false means WeChat, true means Alipay. It starts
     * false, so WeChat is used unless the Alipay row is tapped or pay0Show sets it.
     */
    private boolean isALiPay = false;
    /**
     * Coupon the server suggested for this course, or null when it has none; the coupon row in
     * fillUI only checks it for null to decide whether the picker may open.
     */
    private ListCouponsManageResBean.ListCouponsManageResBeanBean selectCoursesMap;

    /**
     * Rows and tick images are fields because pay0Show and payNo0Show reach them, so fillUI must
     * look them up before calling either.
     */
    RelativeLayout go_buy_ketang_pop_alipay_rel;
    RelativeLayout go_buy_ketang_pop_wechat_rel;
    ImageView go_buy_ketang_pop_select_alipay;
    ImageView go_buy_ketang_pop_select_wechat;

    /**
     * Amount left to pay after a coupon, rounded with scale 2 and set to "0" when the coupon
     * covers the whole price; it stays empty when no coupon applies.
     */
    private String needPayMoney = "";

    /**
     * Built without an explicit Looper, so messages run on the thread that constructs the popup.
     * Only codes 546, 273 and 1092 produce a toast, and any other code is ignored. Returning false
     * lets the Handler's own empty handleMessage run too.
     */
    private Handler apiPay_handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 546:
                    ToastUtils.showLongToast(mContext, "支付失败");
                    break;
                case 273:
                    ToastUtils.showLongToast(mContext, "支付成功");
                    break;
                case 1092:
                    ToastUtils.showLongToast(mContext, "取消支付");
                    break;

            }
            return false;
        }
    });

    public GoBuyKeTangPop(final Activity activity, final Context context, final Music music, String systemtime, View myview, final View parent) {
        myview_user = myview;
        mContext = context;
        mActivity = activity;
        myMusic = music;
        mySystemTime = systemtime;

        // With no logged-in user nothing happens: the wait dialog, the request and fillUI all sit
        // inside this check.
        User loginUser = UserManageUtil.getLoginUser(mContext);
        if (null != loginUser) {
            // The cast requires the context argument itself to be an Activity, not just the
            // activity parameter.
            final WaitDialog waitDialog2 = ConfigDialogManager.showWaitDialog((Activity) mContext, "加载中...");
            waitDialog2.show();
            //根据课程查询优惠券
            MyAPI.getCouponsUserUnusedByCoursesId(loginUser.getUserId(), music.getCourseId(), new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    GetCouponsUserUnusedByCoursesIdRes decryptDataAndDeal = ServerDataDeal.decryptDataAndDeal((Activity) mContext, data, GetCouponsUserUnusedByCoursesIdRes.class);
                    selectCoursesMap = decryptDataAndDeal.getResultData().getSelectCoursesMap();
                    if (selectCoursesMap != null) {
                        //尚未选择优惠券时,默认保存返回的优惠券
                        ListCouponsManageResBean.ListCouponsManageResBeanBean canUseCoupon = Uitl.getInstance().getCanUseCoupon(mContext, music.getCourseId());
                        if (canUseCoupon == null) {
                            Uitl.getInstance().putCouponSave(mContext, decryptDataAndDeal.getResultData().getSelectCoursesMap());
                        }
                    } else {
                        // With no coupon from the server, any saved coupon for this course is
                        // cleared, so fillUI shows the full price.
                        Uitl.getInstance().removeCoupon(mContext, music.getCourseId());
                        //当前没有优惠券
                    }
                    // The popup is built only after a successful reply; on failure only a toast
                    // appears and the window is never shown.
                    fillUI(parent);
                }

                @Override
                public void dataFailuer(int status, String desc) {
                    ToastUtils.showLongToast(mContext, "加载失败");
                }

                @Override
                public void dataFinish() {
                    // Closes the loading dialog opened before the request.
                    waitDialog2.dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The exit animation is started on the companion view, which is then hidden at once,
        // before the window itself closes.
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_bookshelf_folder_editer_exit);
        myview_user.startAnimation(loadAnimation);
        myview_user.setVisibility(View.GONE);
        super.dismiss();
    }

    /**
     * Sets the activity window's alpha; fillUI passes 1f, which leaves the screen fully opaque
     * behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Order matters here: the payment views are looked up before payNo0Show or pay0Show use them.
     * The coupon branch runs after the default payNo0Show, so it can switch to the zero-price
     * state.
     */
    private void fillUI(View parent) {
        View view = View.inflate(mContext, R.layout.go_buy_ketang_pop, null);
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
        view.startAnimation(loadAnimation);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        Animation push_bottom_in_2 = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2);
        ll_popup.startAnimation(push_bottom_in_2);
        TextView go_buy_ketang_pop_title = (TextView) view.findViewById(R.id.go_buy_ketang_pop_title);
        TextView go_buy_ketang_pop_price = (TextView) view.findViewById(R.id.go_buy_ketang_pop_price);
        go_buy_ketang_pop_title.setText(myMusic.getTitle());

        go_buy_ketang_pop_alipay_rel = (RelativeLayout) view.findViewById(R.id.go_buy_ketang_pop_alipay_rel);
        go_buy_ketang_pop_select_alipay = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_select_alipay);
        go_buy_ketang_pop_select_wechat = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_select_wechat);
        go_buy_ketang_pop_wechat_rel = (RelativeLayout) view.findViewById(R.id.go_buy_ketang_pop_wechat_rel);

        TextView go_buy_ketang_pop_select_coifom_button = (TextView) view.findViewById(R.id.go_buy_ketang_pop_select_coifom_button);
        ImageView close = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_close);
        View ll_gray_view = view.findViewById(R.id.ll_gray_view);

        RelativeLayout go_buy_ketang_pop_go_use_coupon_ = (RelativeLayout) view.findViewById(R.id.go_buy_ketang_pop_go_use_coupon);
        //优惠金额
        TextView go_buy_ketang_pop_reduce_money = (TextView) view.findViewById(R.id.go_buy_ketang_pop_reduce_money);
        TextView go_buy_ketang_pop_price_alread_coupon = (TextView) view.findViewById(R.id.go_buy_ketang_pop_price_alread_coupon);

        go_buy_ketang_pop_price.setText("￥" + myMusic.getPrice());
        // The picker opens only when the server returned a coupon, and this popup closes when it
        // does.
        go_buy_ketang_pop_go_use_coupon_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d(LogUtil.TAG, GoBuyKeTangPop.class + "   cousre+D    :" + myMusic.getCourseId());
                if (selectCoursesMap != null) {
                    UIHelper.showSelectCouponActivity(mContext, myMusic.getCourseId());
                    dismiss();
                } else {
                    ToastUtils.showLongToast(mContext, "暂无可用的优惠券");
                }
            }
        });
        // Default state with both payment rows selectable; the coupon branches below may replace
        // it with pay0Show.
        payNo0Show();

        // Reads the coupon saved for this course, which the constructor callback may have just
        // stored.
        ListCouponsManageResBean.ListCouponsManageResBeanBean canUseCoupon = Uitl.getInstance().getCanUseCoupon(mContext, myMusic.getCourseId());
        //已优惠
        if (canUseCoupon != null) {
            go_buy_ketang_pop_reduce_money.setVisibility(View.VISIBLE);
            go_buy_ketang_pop_price_alread_coupon.setVisibility(View.VISIBLE);

            // Coupon type "1" subtracts a fixed money amount; every other type is treated as a
            // rate discount.
            if (canUseCoupon.getCouponsType().equals("1")) {
                //需付金额不大于零时,支付方式无法选择
                needPayMoney = NumberUtils.round(NumberUtils.subtract(myMusic.getPrice(), canUseCoupon.getMoney()), 2);
                if (StringUtils.toFloat(needPayMoney) < 0 || StringUtils.toFloat(needPayMoney) == 0) {
                    needPayMoney = "0";
                    // A zero total hides both ticks, makes both rows unclickable and sets
                    // isALiPay, so confirming goes down the Alipay path. The reduction shown is
                    // capped at the price.
                    pay0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + myMusic.getPrice() + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + myMusic.getPrice());
                } else {
                    payNo0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + canUseCoupon.getMoney() + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + canUseCoupon.getMoney());
                }
                go_buy_ketang_pop_price.setText("￥" + needPayMoney);
            } else {
                //计算优惠金额
                String discountNum = NumberUtils.round(NumberUtils.multiply(myMusic.getPrice(), "" + (1.0 - StringUtils.toFloat(canUseCoupon.getRate()) * 0.1)), 2);
                needPayMoney = NumberUtils.round(NumberUtils.subtract(myMusic.getPrice(), discountNum), 2);
                if (StringUtils.toFloat(needPayMoney) < 0 || StringUtils.toFloat(needPayMoney) == 0) {
                    needPayMoney = "0";
                    pay0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + myMusic.getPrice() + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + myMusic.getPrice());
                } else {
                    payNo0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + discountNum + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + discountNum);
                }
                go_buy_ketang_pop_price.setText("￥" + needPayMoney);
            }
        } else {
            // No coupon: the reduction text is blanked but left visible, the already-discounted
            // label is hidden, and the full price set earlier stays.
            go_buy_ketang_pop_reduce_money.setText(" ");
            go_buy_ketang_pop_price_alread_coupon.setVisibility(View.GONE);

            payNo0Show();
        }

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //点击确认支付
        go_buy_ketang_pop_select_coifom_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked again at tap time; a logged-out user is sent to login and the
                // popup stays open.
                User loginUser1 = UserManageUtil.getLoginUser(mActivity);
                if (null == loginUser1) {
                    UIHelper.showLogin(mActivity);
                    return;
                }
                if (isALiPay) {
                    getAliPayInfo();
                } else {
                    getWeChatPayInfo();
                }
                // The popup closes as soon as the order request starts, before any payment result
                // arrives.
                dismiss();
            }
        });

        ll_gray_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setAnimationStyle(R.style.dialogstyle);
        myview_user.setVisibility(View.VISIBLE);
        Animation loadAnimation1 = AnimationUtils.loadAnimation(mActivity, R.anim.anim_bookshelf_folder_editer_enter);
        myview_user.startAnimation(loadAnimation1);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);

        backgroundAlpha(1f); //设置屏幕透明度

        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setContentView(view);

        // Anchored at the bottom of the parent view; because width and height fill the parent, the
        // layout covers the whole window.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();

        // Registers this popup as the PayUtils result listener; each code is forwarded to
        // apiPay_handler as an empty message.
        payUtils = PayUtils.getInstance();
        payUtils.setMyApiPayListener(new PayUtils.MyApiPayListener() {

            @Override
            public void setResult(int code) {
                apiPay_handler.sendEmptyMessage(code);
            }
        });
    }

    private void getWeChatPayInfo() {
        String phoneIP = Uitl.getInstance().getIPAddress(mContext);
        LogUtil.d(LogUtil.TAG, GoBuyKeTangPop.class + "   手机 IPD    :" + phoneIP);
        User loginUser = UserManageUtil.getLoginUser(mContext);
        //有优惠券的,选择ID
        ListCouponsManageResBean.ListCouponsManageResBeanBean canUseCoupon = Uitl.getInstance().getCanUseCoupon(mContext, myMusic.getCourseId());
        String user_Coupon_id = "";
        if (canUseCoupon != null) {
            user_Coupon_id = canUseCoupon.getUserCouponsId();
        }
        // If the user has logged out since confirming, no order is requested.
        if (loginUser != null) {
            MyAPI.buyCoursesAudioCouponsWXpay(loginUser.getUserId(), phoneIP, myMusic.getCourseId(), mySystemTime, user_Coupon_id, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    // The server reply is handed straight to the WeChat payment call, after which
                    // the saved coupon for this course is removed.
                    Uitl.getInstance().callWeChatPay(mActivity, data);
                    Uitl.getInstance().removeCoupon(mActivity, myMusic.getCourseId());
                }

                @Override
                public void dataFailuer(int status, String desc) {
                    ToastUtils.showLongToast(mContext, "支付失败");
                }

                @Override
                public void dataFinish() {

                }
            });
        }
    }

    private void getAliPayInfo() {
        if (myMusic != null) {
            // The Alipay order goes through PayUtils with the course id and system time; its
            // result returns through the listener set in fillUI.
            payUtils.payAliForCourseAudio(myMusic.getCourseId(), mySystemTime, mActivity);
        }
    }

    private void pay0Show() {
        // The rows keep their listeners from payNo0Show, but with clickable off, taps no longer
        // change the channel.
        isALiPay = true;
        go_buy_ketang_pop_wechat_rel.setClickable(false);
        go_buy_ketang_pop_alipay_rel.setClickable(false);

        go_buy_ketang_pop_select_wechat.setVisibility(View.GONE);
        go_buy_ketang_pop_select_alipay.setVisibility(View.GONE);
    }

    private void payNo0Show() {
        // Each call re-attaches both row listeners. Tapping a row marks it selected, clears the
        // other tick and sets isALiPay to match.
        go_buy_ketang_pop_wechat_rel.setClickable(true);
        go_buy_ketang_pop_alipay_rel.setClickable(true);

        go_buy_ketang_pop_wechat_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go_buy_ketang_pop_select_wechat.setImageResource(R.drawable.pay_select_yes);
                go_buy_ketang_pop_select_alipay.setImageResource(R.drawable.pay_select_no);
                isALiPay = false;
            }
        });
        go_buy_ketang_pop_alipay_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go_buy_ketang_pop_select_wechat.setImageResource(R.drawable.pay_select_no);
                go_buy_ketang_pop_select_alipay.setImageResource(R.drawable.pay_select_yes);
                isALiPay = true;
            }
        });
    }
}
