/*
 * Screen for signing in with a phone number and a password. Confirm checks the phone, then the
 * password, hides the keyboard, shows a wait dialog made once in initView, and sends both values
 * to MyAPI.checkPwdUser. A non-null reply goes to Uitl.loginResponserHandler, and dataFinish hides
 * the dialog. Other links open registration or the password-change screen, or finish this screen
 * to go back to the one beneath it.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.KeyboardUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 通过账号密码登录
 */
public class LoginByPasswordActivity extends BaseActivity {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title; // 标题

    @BindView(id = R.id.et_phone)
    private EditText et_phone;

    @BindView(id = R.id.et_password)
    private EditText et_password;

    @BindView(id = R.id.tv_sure, click = true)
    private TextView tv_sure;

    @BindView(id = R.id.tv_forget, click = true)
    private TextView tv_forget;

    @BindView(id = R.id.tv_account_password_login, click = true)
    private TextView tv_account_password_login;

    @BindView(id = R.id.tv_register, click = true)
    private TextView tv_register;

    /**
     * Built once in initView and reused for every login attempt: shown in login() and hidden in
     * dataFinish.
     */
    private Dialog dialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login_by_password);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("登录");

        // Next on the phone field moves focus to the password field, and Done on the password
        // field submits through sure().
        et_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_phone.setOnEditorActionListener(onKeyListener);
        et_password.setImeOptions(EditorInfo.IME_ACTION_DONE); // 有完成按钮
        et_password.setOnEditorActionListener(onKeyListener);

        // setFlags replaces every paint flag, so anti-aliasing is switched back on after the
        // underline is applied.
        tv_account_password_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_account_password_login.getPaint().setAntiAlias(true);//抗锯齿

        dialog = ConfigDialogManager.showWaitDialog(this, "登录中...");

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_register:
                //手机注册
                UIHelper.showRegister(this);
                break;
            case R.id.tv_sure:
                //确定
                sure();
                break;
            case R.id.tv_account_password_login:
                // Closes this screen instead of opening a new one, returning to the screen beneath
                // it in the stack.
                finish();
                break;
            case R.id.tv_forget:
                //忘记密码，进入 修改秘密界面
                UIHelper.showChangePassActivity(this, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Each failed check shows a toast, opens the keyboard on the field at fault, focuses it and
     * returns without a request.
     */
    private void sure() {
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入您的的手机号");
            KeyboardUtils.showKeyboard(et_phone, this);
            et_phone.requestFocus();
            return;
        }

        if (!StringUtils.isMobileNumber(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
            KeyboardUtils.showKeyboard(et_phone, this);
            et_phone.requestFocus();
            return;
        }

        if (StringUtils.isEmpty(et_password.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入密码");
            KeyboardUtils.showKeyboard(et_password, this);
            et_password.requestFocus();
            return;
        }

        // The keyboard is hidden before the request, so it does not cover the wait dialog.
        closeInput();

        login();
    }

    /**
     * 登录操作
     */
    private void login() {
        dialog.show();
        MyAPI.checkPwdUser(et_phone.getText().toString(), et_password.getText().toString(), loginHandler);
    }

    /**
     * 输入结束，收起键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeInput();
    }

    /**
     * 关闭输入
     */
    private void closeInput() {
        KeyboardUtils.hideKeyboard(et_phone, this);
        KeyboardUtils.hideKeyboard(et_password, this);
    }

    /**
     * 登录接口处理函数
     */
    private ApiCallback loginHandler = new ApiCallback() {

        @Override
        public void dataSuccess(String data) {
            // A null reply is ignored with no message; the dialog is still hidden in dataFinish.
            if (data != null) {
                Uitl.getInstance().loginResponserHandler(LoginByPasswordActivity.this, data, null);
            }

        }

        @Override
        public void dataFinish() {
            if (dialog != null) {
                dialog.dismiss();
            }

        }

        @Override
        public void dataFailuer(int status, String errMsg) {
            // A failure is only logged, with no toast, so the user sees the dialog close and
            // nothing else.
            LogUtil.info(LogUtil.TAG, RegisterActivity.class + "   登录接口出错了，，  ，" + status + errMsg);
        }

    };


    /**
     * 软键盘输入结束处理函数
     */
    private OnEditorActionListener onKeyListener = new OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // True is returned only for Next and Done, leaving other editor actions to the default
            // handling.
            boolean done = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sure();
                done = true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                et_password.requestFocus();
                done = true;
            }
            return done;
        }
    };

}
