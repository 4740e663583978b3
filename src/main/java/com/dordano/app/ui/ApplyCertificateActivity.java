/*
 * Collects a name and phone number, checks them and sends a certificate application for the
 * logged-in user, then switches the screen to its second step. Both the apply button and the
 * keyboard's Go action lead to apply, which validates in order and either shows a hint or calls
 * MyAPI behind a loading dialog. A successful reply calls showStudy, and an IS_APPLY extra of "1"
 * calls it at start. The loading dialog is created once in initView and reused by every attempt.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.ApplyCertificateRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class ApplyCertificateActivity extends BaseActivity {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.et_name)
    private EditText et_name;
    @BindView(id = R.id.et_phone)
    private EditText et_phone;
    @BindView(id = R.id.btn_apply, click = true)
    private Button btn_apply;
    @BindView(id = R.id.btn_study, click = true)
    private Button btn_study;
    @BindView(id = R.id.ll_activity1)
    private LinearLayout ll_activity1;
    @BindView(id = R.id.ll_activity2)
    private LinearLayout ll_activity2;
    /**
     * Built once in initView; apply shows it, and it is dismissed either in dataFinish or right
     * away when no user is logged in.
     */
    private Dialog dialog;
    public static final String IS_APPLY = "is_apply";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_apply_certificate);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("申请证书");
        et_name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_name.setOnEditorActionListener(onKeyListener);
        et_phone.setImeOptions(EditorInfo.IME_ACTION_GO);
        et_phone.setOnEditorActionListener(onKeyListener);
        dialog = ConfigDialogManager.showLoadingDialog(this, "申请中...");
        // Appending "" turns a missing extra into "null". Callers pass "0" to apply and "1" to
        // view the certificate or after applying, so only an explicit "1" opens on step two.
        String t_apply = getIntent().getStringExtra(IS_APPLY) + "";
        if (t_apply.equals("1")) {
            showStudy();
        }
    }

    /**
     * Chains the two fields: Next on the name field moves focus to the phone field, and Go on the
     * phone field submits. Returning true consumes these two actions; any other action returns
     * false and gets default handling.
     */
    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_GO) {
                apply();
                flag = true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                et_phone.requestFocus();
                flag = true;
            }
            return flag;
        }
    };

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_apply:
                apply();
                break;
            // This button is only made visible by showStudy, and it just closes the screen.
            case R.id.btn_study:
                finish();
                break;
        }
    }

    /**
     * 申请
     */
    private void apply() {
        // Checks run in order and stop at the first failure: empty name, empty phone, then phone
        // format. Each failure shows a toast and puts focus and the soft keyboard on the field to
        // fix.
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入您的姓名!");
            KeyboardUtil.showSoftInput(et_name, this);
            et_name.requestFocus();
        } else if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入您的的手机号!");
            KeyboardUtil.showSoftInput(et_phone, this);
            et_phone.requestFocus();
        } else if (!StringUtils.isPhoneNumber(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入正确的手机号!");
            KeyboardUtil.showSoftInput(et_phone, this);
            et_phone.requestFocus();
        } else {
            dialog.show();
            // The values are trimmed only here, after validation has run on the raw text.
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            //收起键盘
            closeInput();
            //获取登录用户
            User user = UserManageUtil.getLoginUser(ApplyCertificateActivity.this);
            //判断用户是否为空
            if (user == null) {
                // Dismiss before leaving for login, since no API callback exists on this path to
                // close the dialog.
                dialog.dismiss();
                UIHelper.showLogin(this);
            } else {
                //申请证书接口
                MyAPI.addUserCoursesAuthentication(user.getUserId(), phone, name, new ApiCallback() {
                    @Override
                    public void dataSuccess(String data) {
                        ApplyCertificateRes res = ServerDataDeal.decryptDataAndDeal(ApplyCertificateActivity.this, data, ApplyCertificateRes.class);
                        //显示已完成状态
                        showStudy();
                    }

                    @Override
                    public void dataFailuer(int errorCode, String msg) {
                        ToastUtils.showLongToast(ApplyCertificateActivity.this, msg);
                    }

                    @Override
                    public void dataFinish() {
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    /**
     * 第一步隐藏 第二步显示
     */
    private void showStudy() {
        // INVISIBLE keeps step one's space in the layout while the apply button is removed. This
        // runs on entry with IS_APPLY "1" and after a successful apply.
        ll_activity1.setVisibility(View.INVISIBLE);
        ll_activity2.setVisibility(View.VISIBLE);
        btn_study.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard for both fields, since either one may hold focus when apply runs.
     */
    private void closeInput() {
        KeyboardUtil.hideSoftInput(et_phone, this);
        KeyboardUtil.hideSoftInput(et_name, this);
    }

}
