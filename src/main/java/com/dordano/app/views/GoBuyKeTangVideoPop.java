/*
 * Shows a bottom purchase popup for a video course period, with its start time, title and price;
 * it is built and shown directly in the constructor, with no coupon lookup. Tapping a payment row
 * sets isALiPay. The confirm button checks login, starts the matching order through
 * getWeChatPayInfo or getAliPayInfo, and closes the popup. Payment result codes reach
 * apiPay_handler through the PayUtils listener and become toasts, and dismiss also hides the
 * companion view passed in as myview.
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
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.utils.PayUtils;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;

public class GoBuyKeTangVideoPop extends PopupWindow {
    private View myview_user;
    private Context mContext;
    /**
     * The course period being bought; its course id goes with both payment requests.
     */
    private CourseSubjectsListBean myMusic;
    private String mySystemTime;
    private PayUtils payUtils;
    private Activity mActivity;
    /**
     * Channel for confirm: false sends a WeChat order, true an Alipay one. No row is preselected
     * in code, so WeChat is used until the Alipay row is tapped.
     */
    private boolean isALiPay = false;
    /**
     * Turns result codes posted from PayUtils into toasts on the thread that built the popup;
     * codes other than 546, 273 and 1092 are ignored.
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

    public GoBuyKeTangVideoPop(final Activity activity, final Context context, final CourseSubjectsListBean music, String systemtime, View myview, final View parent) {
        myview_user = myview;
        mContext = context;
        mActivity = activity;
        myMusic = music;
        mySystemTime = systemtime;

        // The view is inflated and shown at once, without waiting for a server reply and without a
        // login check.
        View view = View.inflate(mContext, R.layout.go_buy_ketang_pop_video, null);
        //淡入
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
        view.startAnimation(loadAnimation);
        //底部弹出
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        Animation push_bottom_in_2 = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2);

        ll_popup.startAnimation(push_bottom_in_2);

        TextView go_buy_ketang_pop_title = (TextView) view.findViewById(R.id.go_buy_ketang_pop_title);
        TextView go_buy_ketang_pop_price = (TextView) view.findViewById(R.id.go_buy_ketang_pop_price);
        TextView go_buy_ketang_pop_start_time = (TextView) view.findViewById(R.id.go_buy_ketang_pop_start_time);

        go_buy_ketang_pop_start_time.setText("开课时间:" + music.getCurriculumStartTime());
        go_buy_ketang_pop_title.setText(music.getZongQiShu());
        go_buy_ketang_pop_price.setText("￥" + music.getPrice());

        RelativeLayout go_buy_ketang_pop_alipay_rel = (RelativeLayout) view.findViewById(R.id.go_buy_ketang_pop_alipay_rel);
        // Final because the row click listeners below swap these tick images.
        final ImageView go_buy_ketang_pop_select_alipay = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_select_alipay);
        final ImageView go_buy_ketang_pop_select_wechat = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_select_wechat);
        RelativeLayout go_buy_ketang_pop_wechat_rel = (RelativeLayout) view.findViewById(R.id.go_buy_ketang_pop_wechat_rel);

        ImageView go_buy_ketang_pop_select_coifom_button = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_select_coifom_button);
        ImageView close = (ImageView) view.findViewById(R.id.go_buy_ketang_pop_close);
        final View ll_gray_view = view.findViewById(R.id.ll_gray_view);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The two row listeners keep the tick images and isALiPay in step: tapping one row selects
        // it and clears the other.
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
        //点击确认支付
        go_buy_ketang_pop_select_coifom_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and the popup stays open; otherwise it closes
                // right after the order request starts.
                User loginUser = UserManageUtil.getLoginUser(mActivity);
                if (null == loginUser) {
                    UIHelper.showLogin(mActivity);
                    return;
                }
                if (isALiPay) {
                    getAliPayInfo();
                }else {
                    getWeChatPayInfo();
                }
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

        // Alpha 1f leaves the activity window fully opaque behind the popup.
        backgroundAlpha(1f); //设置屏幕透明度

        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setContentView(view);

        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();

        // Results from either payment path are forwarded to apiPay_handler as empty messages.
        payUtils = PayUtils.getInstance();
        payUtils.setMyApiPayListener(new PayUtils.MyApiPayListener() {

            @Override
            public void setResult(int code) {
                apiPay_handler.sendEmptyMessage(code);
            }
        });


    }

    @Override
    public void dismiss() {
        // The companion view gets the exit animation and is hidden at once, then the window
        // closes.
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_bookshelf_folder_editer_exit);
        myview_user.startAnimation(loadAnimation);
        myview_user.setVisibility(View.GONE);
        super.dismiss();
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    private void getWeChatPayInfo() {
        String phoneIP = Uitl.getInstance().getIPAddress(mContext);
        LogUtil.d(LogUtil.TAG, GoBuyKeTangVideoPop.class + "   手机 IPD    :" + phoneIP);
        // Nothing is sent if the user has logged out since confirm was tapped.
        User loginUser = UserManageUtil.getLoginUser(mContext);
        if (loginUser != null) {
            // The WeChat order carries only the user id, phone IP, course id and system time, with
            // no coupon id.
            MyAPI.buyCoursesRIFAWXpay(loginUser.getUserId(), phoneIP, myMusic.getCourseId(), mySystemTime, new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    // The server reply goes straight to the WeChat payment call; a failed request
                    // shows no message.
                    Uitl.getInstance().callWeChatPay(mActivity, data);
                }

                @Override
                public void dataFailuer(int status, String desc) {

                }

                @Override
                public void dataFinish() {

                }
            });
        }
    }
    private void getAliPayInfo() {
        if (myMusic != null) {
            // The Alipay order is handled by PayUtils, and its result comes back through the
            // listener set in the constructor.
            payUtils.payAliForCourseVideo(myMusic.getCourseId(), mySystemTime, mActivity);
        }
    }
}
