/*
 * Shows a full-screen bottom popup for buying a course video. The constructor fetches the user's
 * unused coupon for the course, syncs it with the coupon stored through Uitl, and only then calls
 * fillUI to build and show the window. fillUI takes the stored coupon's value off the price and
 * sets the payment rows and buttons. The buy button sends a WeChat or Alipay request, depending on
 * isALiPay. PayUtils reports the outcome through apiPay_handler, which shows a toast.
 */
package com.dordano.app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.cp.mylibrary.utils.MathUtils;

/**
 * 购买课堂视频的弹窗
 */

public class GoBuyKeTangNewVideoPop extends PopupWindow {

    /**
     * Used for window attributes, the login check, the login screen and launching the payment
     * apps.
     */
    private Activity mActivity;
    private Context mContext;
    private Music myMusic;
    /**
     * Passed unchanged to both the WeChat and the Alipay purchase requests.
     */
    private String mySystemTime;
    private PayUtils payUtils;
    /**
     * Overlay view shown with an enter animation when the popup opens and hidden again in dismiss.
     */
    private View myview_user;
    /**
     * Coupon returned by the server for this course; null means none, and the coupon-selection row
     * then only shows a toast.
     */
    private ListCouponsManageResBean.ListCouponsManageResBeanBean selectCoursesMap;

    /**
     * False by default, so WeChat is used until the Alipay row is tapped or pay0Show runs.
     */
    private boolean isALiPay = false;
    RelativeLayout go_buy_ketang_pop_alipay_rel;            //支付宝
    RelativeLayout go_buy_ketang_pop_wechat_rel;            //微信
    ImageView go_buy_ketang_pop_select_alipay;//支付宝选中图标
    ImageView go_buy_ketang_pop_select_wechat;//微信选中图标

    /**
     * Amount shown after the coupon, as a string; it stays empty when there is no coupon and is
     * only used for display.
     */
    private String needPayMoney = "";

    /**
     * view is the overlay toggled on show and dismiss; mView is the anchor passed to
     * showAtLocation once the coupon request succeeds.
     */
    public GoBuyKeTangNewVideoPop(Activity myActivity, Context myContext, Music myMusic, String mySystemTime, View view, View mView) {
        this.myview_user = view;
        this.mContext = myContext;
        this.mActivity = myActivity;
        this.myMusic = myMusic;
        this.mySystemTime = mySystemTime;
        // With no logged-in user, no request is made and the popup is never shown.
        User u = UserManageUtil.getLoginUser(mContext);
        if (u != null) {
            // The context is cast to Activity here and in the callback, so callers must pass an
            // Activity as myContext.
            final WaitDialog waitDialog = ConfigDialogManager.showWaitDialog(
                    (Activity) mContext, "加载中...");
            waitDialog.show();
            MyAPI.getCouponsUserUnusedByCoursesId(u.getUserId(), myMusic.getCourseId(), new ApiCallback() {

                @Override
                public void dataSuccess(String json) {
                    GetCouponsUserUnusedByCoursesIdRes r = ServerDataDeal.decryptDataAndDeal((Activity) mContext, json, GetCouponsUserUnusedByCoursesIdRes.class);
                    selectCoursesMap = r.getResultData().getSelectCoursesMap();

                    // A coupon already stored for this course is kept; the server's coupon is
                    // stored only when none is. When the server returns nothing, the stored coupon
                    // is removed, so fillUI never shows a stale discount.
                    if (selectCoursesMap != null) {
                        ListCouponsManageResBean.ListCouponsManageResBeanBean canUseCoupon = Uitl.getInstance().getCanUseCoupon(mContext, myMusic.getCourseId());
                        if (canUseCoupon == null) {
                            Uitl.getInstance().putCouponSave(mContext, r.getResultData().getSelectCoursesMap());
                        }
                    } else {
                        Uitl.getInstance().removeCoupon(mContext, myMusic.getCourseId());
                    }
                    // The popup is built and shown only from this success path.
                    fillUI(mView);
                }

                @Override
                public void dataFinish() {
                    // Runs after the request finishes, so the wait dialog is closed whether the
                    // request succeeded or failed.
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int result, String msg) {

                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The overlay's exit animation is started, and then the overlay is hidden at once, before
        // the window itself is dismissed.
        myview_user.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_bookshelf_folder_editer_exit));
        myview_user.setVisibility(View.GONE);
        super.dismiss();
    }

    // 设置窗口背景透明度
    public void backgroundAlpha(float f) {
        // Sets the alpha of the whole activity window; fillUI passes 1f, which keeps it fully
        // opaque.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = f;
        mActivity.getWindow().setAttributes(lp);
    }

    //填充数据view
    private void fillUI(View mView) {
        // The payment-row fields must be assigned from this layout before payNo0Show or pay0Show
        // runs, since both methods use them.
        View contentView = View.inflate(mContext, R.layout.go_buy_ketang_pop, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

        TextView go_buy_ketang_pop_title = (TextView) contentView.findViewById(R.id.go_buy_ketang_pop_title);
        TextView go_buy_ketang_pop_price = (TextView) contentView.findViewById(R.id.go_buy_ketang_pop_price);

        go_buy_ketang_pop_title.setText(myMusic.getTitle());
        go_buy_ketang_pop_alipay_rel = (RelativeLayout) contentView.findViewById(R.id.go_buy_ketang_pop_alipay_rel);
        go_buy_ketang_pop_select_alipay = (ImageView) contentView.findViewById(R.id.go_buy_ketang_pop_select_alipay);

        go_buy_ketang_pop_select_wechat = (ImageView) contentView.findViewById(R.id.go_buy_ketang_pop_select_wechat);

        go_buy_ketang_pop_wechat_rel = (RelativeLayout) contentView.findViewById(R.id.go_buy_ketang_pop_wechat_rel);
        TextView go_buy_ketang_pop_select_coifom_button = (TextView) contentView.findViewById(R.id.go_buy_ketang_pop_select_coifom_button);
        ImageView go_buy_ketang_pop_close = (ImageView) contentView.findViewById(R.id.go_buy_ketang_pop_close);
        View ll_gray_view = contentView.findViewById(R.id.ll_gray_view);
        RelativeLayout go_buy_ketang_pop_go_use_coupon = (RelativeLayout) contentView.findViewById(R.id.go_buy_ketang_pop_go_use_coupon);
        final TextView go_buy_ketang_pop_reduce_money = (TextView) contentView.findViewById(R.id.go_buy_ketang_pop_reduce_money);
        TextView go_buy_ketang_pop_price_alread_coupon = (TextView) contentView.findViewById(R.id.go_buy_ketang_pop_price_alread_coupon);
        go_buy_ketang_pop_price.setText("￥" + myMusic.getPrice());
        go_buy_ketang_pop_go_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d(LogUtil.TAG, GoBuyKeTangNewVideoPop.class + "   cousre+D    :" + myMusic.getCourseId());
                // Choosing another coupon opens the selection screen and closes this popup, so the
                // popup has to be built again to show the new choice.
                if (selectCoursesMap != null) {
                    UIHelper.showSelectCouponActivity(mContext, myMusic.getCourseId());
                    dismiss();
                } else {
                    ToastUtils.showLongToast(mContext, "暂无可用的优惠券");
                }
            }
        });
        // Wires the payment-row listeners first. setOnClickListener makes a view clickable again,
        // so pay0Show has to run after this call for its setClickable(false) to last.
        payNo0Show();
//        去选择优惠券显示
        final ListCouponsManageResBean.ListCouponsManageResBeanBean canUseCoupon = Uitl.getInstance().getCanUseCoupon(mContext, myMusic.getCourseId());
        // Reads the coupon from local storage, so a coupon picked on the selection screen is the
        // one applied here.
        if (canUseCoupon != null) {
            go_buy_ketang_pop_reduce_money.setVisibility(View.VISIBLE);
            go_buy_ketang_pop_price_alread_coupon.setVisibility(View.VISIBLE);
            // Type "1" is a fixed-amount voucher; any other type is treated as a rate discount.
            // For example, price 30 with a 10 voucher gives 20.00. With a 50 voucher the result is
            // negative, so the amount is clamped to "0" and the saving shown is the full price.
            if (canUseCoupon.getCouponsType().equals("1")) {//抵用券： 原价-抵用券=实际金额
                needPayMoney = MathUtils.round(MathUtils.subtract(myMusic.getPrice(), canUseCoupon.getMoney()),2);
                // A result of zero or less switches to the free-purchase layout, and the saving
                // shown is capped at the price.
                if (StringUtils.toFloat(needPayMoney) < 0 || StringUtils.toFloat(needPayMoney) == 0) {
                    needPayMoney = "0";
                    pay0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + myMusic.getPrice() + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + myMusic.getPrice());
                } else {
                    payNo0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + canUseCoupon.getMoney() + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + canUseCoupon.getMoney());
                }
                go_buy_ketang_pop_price.setText("￥" + needPayMoney);
            } else {//折扣券： 原价－优惠金额＝实际金额
                // The rate is read on a tenths scale. For example, rate "8" gives 1 − 0.8 = 0.2 of
                // the price as the saving, so price 50 gives a 10.00 saving and 40.00 to pay. The
                // saving is rounded before it is subtracted.
                String couponDiscount = MathUtils.multiply(myMusic.getPrice(),
                        (1 - (StringUtils.toFloat(canUseCoupon.getRate()) * 0.1)) + "");//优惠金额
                couponDiscount = MathUtils.round(couponDiscount,2);
                needPayMoney = MathUtils.subtract(myMusic.getPrice(), couponDiscount);//原价－优惠金额
                needPayMoney = MathUtils.round(needPayMoney,2);
                if (StringUtils.toFloat(needPayMoney) < 0 || StringUtils.toFloat(needPayMoney) == 0) {
                    needPayMoney = "0";
                    pay0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + myMusic.getPrice() + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + myMusic.getPrice());
                } else {
                    payNo0Show();
                    go_buy_ketang_pop_price_alread_coupon.setText("(已优惠￥" + couponDiscount + ")");
                    go_buy_ketang_pop_reduce_money.setText("-￥" + couponDiscount);
                }
                go_buy_ketang_pop_price.setText("￥" + needPayMoney);
            }
        } else {
            // With no coupon, the saving text is blanked and the normal payment rows stay active.
            go_buy_ketang_pop_reduce_money.setText(" ");
            go_buy_ketang_pop_price_alread_coupon.setVisibility(View.GONE);
            payNo0Show();
        }


        go_buy_ketang_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

/*购买*/
        go_buy_ketang_pop_select_coifom_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login, the login screen opens and the popup stays open. Otherwise the
                // payment request starts and the popup is dismissed right away, without waiting
                // for the request to finish.
                User u = UserManageUtil.getLoginUser(mActivity);
                if (u == null) {
                    UIHelper.showLogin(mActivity);
                } else {
                    // After pay0Show, isALiPay is true, so a zero-price purchase always goes
                    // through the Alipay path.
                    if (isALiPay) {//支付宝
                        getAliPayInfo();
                    } else {//微信
                        getWeChatPayInfo();
                    }
                    dismiss();
                }
            }
        });
        ll_gray_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The overlay is made visible here, matching the hide in dismiss.
        this.setAnimationStyle(R.style.dialogstyle);
        myview_user.setVisibility(View.VISIBLE);
        myview_user.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_bookshelf_folder_editer_enter));
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
        this.backgroundAlpha(1f);


        //设置弹出窗体的大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup covers the whole screen. Taps on ll_gray_view, the transparent area around the
        // panel, dismiss it.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // With a background drawable set, PopupWindow can dismiss on outside touches and the back
        // key.
        this.setOutsideTouchable(true);
        this.setContentView(contentView);

        //显示PopupWindow
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);

        this.update();
        // PayUtils is a shared instance. Each built popup replaces its listener, so only the most
        // recent popup receives results.
        payUtils = PayUtils.getInstance();
        // Results are sent as empty messages to apiPay_handler, which shows the matching toast on
        // that handler's thread.
        payUtils.setMyApiPayListener(new PayUtils.MyApiPayListener() {
            @Override
            public void setResult(int a) {
                apiPay_handler.sendEmptyMessage(a);
            }
        });
    }

    /**
     * Created while the object is being constructed, so it is bound to the looper of the thread
     * that builds the popup.
     */
    private Handler apiPay_handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only the three codes listed produce a toast; any other code is ignored.
            switch (msg.what) {
                case 273://支付成功
                    ToastUtils.showLongToast(mContext, "支付成功");
                    break;
                case 546://支付失败
                    ToastUtils.showLongToast(mContext, "支付失败");
                    break;
                case 1092://取消支付
                    ToastUtils.showLongToast(mContext, "取消支付");
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    //获取微信签名信息并且调起微信支付
    private void getWeChatPayInfo() {
        // The device IP is sent along with the WeChat order request.
        String mapIP = Uitl.getInstance().getIPAddress(mContext);

        LogUtil.d(LogUtil.TAG, GoBuyKeTangNewVideoPop.class + "   手机 IPD    :" + mapIP);
        User mUser = UserManageUtil.getLoginUser(mContext);
        String re = "";
        // The stored coupon's userCouponsId is sent when there is one; otherwise an empty string
        // is sent.
        ListCouponsManageResBean.ListCouponsManageResBeanBean canUseCoupon = Uitl.getInstance().getCanUseCoupon(mContext, myMusic.getCourseId());
        if (canUseCoupon != null) {
            re = canUseCoupon.getUserCouponsId();
        }
        if (mUser != null) {
            MyAPI.buyCoursesVideoCouponsWXpay(mUser.getUserId(), mapIP, myMusic.getCourseId(), mySystemTime, re,
                    new ApiCallback() {
                        @Override
                        public void dataSuccess(String json) {
                            // The server response goes straight to the WeChat launcher. The stored
                            // coupon for the course is then removed, whatever the payment outcome
                            // turns out to be.
                            Uitl.getInstance().callWeChatPay(mActivity, json);
                            //调起支付后移除优惠劵
                            Uitl.getInstance().removeCoupon(mActivity, myMusic.getCourseId());
                        }

                        @Override
                        public void dataFinish() {

                        }

                        @Override
                        public void dataFailuer(int result, String msg) {
                            ToastUtils.showLongToast(mContext, "支付失败");
                        }
                    });
        }
    }

    //获取支付宝签名信息并且调起支付宝支付
    private void getAliPayInfo() {
        // Only the course id, the time value and the activity are passed to PayUtils here.
        // PayUtils then reports the outcome through the listener set in fillUI.
        if (myMusic != null) {
            payUtils.payAliForCoursesVideo(myMusic.getCourseId(), mySystemTime, mActivity);
        }
    }

    //    0元支付显示支付方式
    private void pay0Show() {
        // Forcing Alipay makes the confirm button take the Alipay path while both method rows are
        // disabled and their selection icons are hidden.
        isALiPay = true;
        go_buy_ketang_pop_wechat_rel.setClickable(false);
        go_buy_ketang_pop_alipay_rel.setClickable(false);
        go_buy_ketang_pop_select_wechat.setVisibility(View.GONE);
        go_buy_ketang_pop_select_alipay.setVisibility(View.GONE);
    }

    //    非0元支付显示支付方式
    private void payNo0Show() {
        // Re-enables both rows and shows the icon on the chosen row; the chosen method is kept in
        // isALiPay, which the buy button reads.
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
