/*
 * Coupon screen with a pager of two coupon lists (status "0" unused, "1" used), a link to the
 * coupon centre and redemption of a typed code. Redemption first checks for an empty code and the
 * current user's failure count, then sends the code with the user id. The encrypted reply is
 * unpacked by decryptDataAndDeal, which checks the result code and an MD5 signature before
 * building the response object. On the "0000" code a success dialog is shown and an EventBus event
 * is posted. Failure codes raise a per-user counter in shared preferences that blocks redemption
 * once it exceeds 3.
 */
package com.dordano.app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.app.AppConfig;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.bean.responbean.AiResponBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.event.DuiHuanJuanSuccessEvent;
import com.dordano.app.fragment.MyCouponListFragment;
import com.dordano.app.res.CdkeyConversionCouponsRes;
import com.dordano.app.utils.Encryp;
import com.dordano.app.utils.Md5Tool;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.DuiHuanJuanFailDialog;
import com.dordano.app.views.DuiHuanJuanSuccessDialog;
import com.dordano.app.views.MyTablayoutTwo;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    @BindView(id = R.id.activity_coupon_titlebar)
    private TitleBarView activity_coupon_titlebar;

    @BindView(id = R.id.tl_activity)
    private MyTablayoutTwo tl;
    @BindView(id = R.id.vp_activity)
    private ViewPager vp;

    /**
     * The text and the image beside it share one click action in widgetClick.
     */
    @BindView(id = R.id.activity_coupon_go_center, click = true)
    private TextView activity_coupon_go_center;

    @BindView(id = R.id.activity_coupon_go_center_img, click = true)
    private ImageView activity_coupon_go_center_img;

    @BindView(id = R.id.coupone_edittext_code)
    private EditText coupone_edittext_code;

    @BindView(id = R.id.coupone_edittext_code_go, click = true)
    private TextView coupone_edittext_code_go;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_coupon);

    }

    @Override
    protected void initView() {
        super.initView();
        activity_coupon_titlebar.setTitleStr("优惠券");
        activity_coupon_titlebar.setTitleBackFinshActivity(this);

        // Tab titles come from a resource array and are handed to both the pager adapter and the
        // tab layout alongside the two fragments.
        String []texts = getResources().getStringArray(R.array.strings_my_coupon);
        List<Fragment> list = new ArrayList<>();
        list.add(MyCouponListFragment.newInstance("未使用", "0"));
        list.add(MyCouponListFragment.newInstance("已使用","1"));
        //初始化ViewPager适配器
        MyPageAdapter vpAdapter = new MyPageAdapter(getSupportFragmentManager(), texts, list);
        vp.setAdapter(vpAdapter);
        tl.setAdapter(vpAdapter, vp, texts, R.layout.item_tablayout_professional_knowledge, R.color.color_00000000, R.color.color_text_order_head);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.activity_coupon_go_center:
            case R.id.activity_coupon_go_center_img:
                UIHelper.showGetCouponCenterActivity(this);
                // A page-view report sent after opening the coupon centre; all callbacks are
                // empty, so its outcome is ignored.
                MyAPI.updateCouponsManageButtonPv(new ApiCallback() {
                    @Override
                    public void dataSuccess(String json) {
                    }

                    @Override
                    public void dataFinish() {
                    }

                    @Override
                    public void dataFailuer(int s, String error) {
                    }
                });
                break;
            case R.id.coupone_edittext_code_go:
                getConversionCoupons();
                break;
        }
    }

    private void getConversionCoupons() {
        // The code is used exactly as typed, without trimming.
        String cdkey = coupone_edittext_code.getText().toString();
        if (StringUtils.isEmpty(cdkey)) {
            ToastUtils.showLongToast(this, "请输入兑换码");
            return;
        }
        // When blocked, isGetCoupon has already shown its own toast, so this simply does nothing
        // more.
        if (isGetCoupon()) {
            User user = UserManageUtil.getLoginUser(this);
            // Dismissed in dataFinish, not in the success or failure branch.
            waitDialog.show();
            MyAPI.cdkeyConversionCoupons(cdkey, user.getUserId(), new ApiCallback() {
                @Override
                public void dataSuccess(String json) {
                    // Returns null on decryption failure, on any result code other than "0000" or
                    // "00001111", or on a signature mismatch; those failure codes have already
                    // been reported to the user inside the call.
                    CdkeyConversionCouponsRes cdkeyConversionCouponsRes
                            = decryptDataAndDeal(MyCouponActivity.this, json, CdkeyConversionCouponsRes.class);
                    if (cdkeyConversionCouponsRes != null) {
                        // Only "0000" shows the dialog; a reply with "00001111" can still yield a
                        // non-null object but gets no dialog or event.
                        if (cdkeyConversionCouponsRes.getResultCode().equals("0000")) {
                            new DuiHuanJuanSuccessDialog(MyCouponActivity.this, cdkeyConversionCouponsRes.getResultData()).show();

                            DuiHuanJuanSuccessEvent duiHuanJuanSuccessEvent = new DuiHuanJuanSuccessEvent();
                            EventBus.getDefault().post(duiHuanJuanSuccessEvent);
                        }
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int s, String error) {
                    // Request failures only show a toast and do not raise the failure counter.
                    ToastUtils.showLongToast(MyCouponActivity.this, "兑换失败，请稍后再试");
                }
            });
        }
    }

    /**
     * Parses the outer JSON envelope, decrypts its encrypted field with a fixed key, then branches
     * on the inner result code. It returns the typed payload only for a success code with a
     * matching signature, and null otherwise.
     */
    public <T> T decryptDataAndDeal(Activity activity, String json, Class<T> tClass) {
        AiResponBean aiResponBean = JsonUtils.parseJson(json, AiResponBean.class);
        String decryByKey = "";
        try {
            // On an exception decryByKey stays empty, so the parsing block below is skipped and
            // null is returned after the toast.
            decryByKey = Encryp.decryptData("DECRYPT_KEY_PLACEHOLDER",
                    aiResponBean.getEncryptData());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast(activity, "兑换失败，请稍后再试");
        }
        LogUtil.d(LogUtil.TAG, ServerDataDeal.class + "    解密出来的GSON，   : " + decryByKey);
        Uitl.getInstance().showLongLog(decryByKey);
        if (!StringUtils.isEmpty(decryByKey)) {
            MySerEncyiBean mySerEncyiBean = JsonUtils.parseJson(decryByKey, MySerEncyiBean.class);
            // "00001111" stores the fast_login_show_dialog flag as "Y" and is then handled like
            // "0000" below.
            if (mySerEncyiBean.getData().getResultCode().equals("00001111")) {
                SharedPrefUtils.putValue(activity, "fast_login_show_dialog", "Y");
            }
            if (mySerEncyiBean.getData().getResultCode().equals("0000")
                    || mySerEncyiBean.getData().getResultCode().equals("00001111")) {
                // Only parse the payload if its MD5 signature matches
                String getDataJson = StringUtils.substringBetween("{\"resultCode\"", ",\"MD5\"", decryByKey);
                // The hash covers that portion with two fixed strings appended; if it differs from
                // the MD5 field, nothing is shown and null is returned.
                String md5Json = Md5Tool.get32Md5(getDataJson + "K_MD5_APPID" + "K_MD5_KEY");
                if (mySerEncyiBean.getMD5().equals(md5Json)) {
                    return JsonUtils.parseJson(getDataJson, tClass);
                }
            }
            else if (mySerEncyiBean.getData().getResultCode().equals("205099")) {

                couponFail();
                ToastUtils.showLongToast(activity, mySerEncyiBean.getData().getResultMessage());
            } else {
                couponFail();
                new DuiHuanJuanFailDialog(this, mySerEncyiBean.getData().getResultMessage().toString()).show();
            }
        }
        return null;
    }
    // Counts failed redemption attempts per user
    private void couponFail(){
        // The key joins a fixed prefix with the user id, so each account keeps its own count; a
        // missing entry reads as 0.
        User user = UserManageUtil.getLoginUser(mContext);
        String yestady_coupon_commit = AppConfig.YESTADY_COUPON_COMMIT+user.getUserId();
        int couponCount = SharedPrefUtils.getValue(mContext, yestady_coupon_commit, 0);
        couponCount ++;
        // The increased count is written back; nothing shown here lowers or clears it.
        SharedPrefUtils.putValue(this,yestady_coupon_commit,couponCount);

    }
    /**
     * Counts 0 to 3 pass; after a fourth recorded failure the count is 4, this shows the toast and
     * returns false.
     */
    private boolean isGetCoupon(){
        User user = UserManageUtil.getLoginUser(mContext);
        String yestady_coupon_commit = AppConfig.YESTADY_COUPON_COMMIT+user.getUserId();
        int couponCount = SharedPrefUtils.getValue(mContext, yestady_coupon_commit, 0);
        if (couponCount > 3){
            ToastUtils.showLongToast(mContext,"今天错误次数已达3次,请明天再试");
            return false;
        }
        return true;
    }
}
