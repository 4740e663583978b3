/*
 * Screen where a user picks a password after signing in, then is logged in with it. initData reads
 * a User and a phone from the Intent extras under USER and USER_PHONE. Confirm sends that phone
 * and the new password to MyAPI.setUserPwd. If the result code is "0000", the same phone and
 * password go straight to MyAPI.checkPwdUser, whose handler passes the reply to
 * Uitl.loginResponserHandler and finishes the screen. The wait dialog stays open across both
 * requests and is hidden on a set-password failure or in the login handler's dataFinish.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.LoginRes;
import com.dordano.app.res.SetUserPasswrodRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.KeyboardUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

/**
 *          第一次登录 设置密码
 */
public class LoginBySetPasswordActivity extends BaseActivity {
    /**
     * Extra keys that callers use to put the user object and phone into the Intent that opens this
     * screen.
     */
    public static final String USER = "user";
    public static final String USER_PHONE = "user_phone";
    @BindView(id = R.id.view_title)
    private TitleBarView view_title; // 标题

    @BindView(id = R.id.et_password)
    private EditText et_password;

    @BindView(id = R.id.tv_sure, click = true)
    private TextView tv_sure;

    @BindView(id = R.id.tv_user_agreement, click = true)
    private TextView tv_user_agreement;

    private User user; // 第一次登录成功的user 对象
    /**
     * Used as the account for both the set-password and the login request; it is null if the
     * starting Intent carried no USER_PHONE extra.
     */
    private String userPhone;   // 第一次登录获取验证码的手机号

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login_by_set_password);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("登录");

        et_password.setImeOptions(EditorInfo.IME_ACTION_DONE); // 有完成按钮
        et_password.setOnEditorActionListener(onKeyListener);

    }

    @Override
    public void initData() {
        super.initData();
        // Cast back from the Serializable extra stored under USER.
        user = (User) getIntent().getSerializableExtra(USER);
        userPhone = getIntent().getStringExtra(USER_PHONE);     // 获取用户登录时的手机号
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_sure:
                //确定
                sure();
                break;
            case R.id.tv_user_agreement:
                //用户协议
                UIHelper.showWebView(this, "用户协议", "http://webapp.example/new/content/agreement.html","","","","","","","");
                break;
            default:
                break;
        }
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
     * Only checks that the password is not empty, then hides the keyboard and starts the
     * set-password request.
     */
    private void sure() {
        if (StringUtils.isEmpty(et_password.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入密码");
            KeyboardUtils.showKeyboard(et_password, this);
            et_password.requestFocus();
            return;
        }

        closeInput();

        //设置密码
        if (waitDialog != null) {
            waitDialog.show();
        }

        // A null decrypted result and a result code other than "0000" both give the same failure
        // toast and hide the dialog. On "0000" the dialog stays up while the login request runs.
        MyAPI.setUserPwd(userPhone, et_password.getText().toString(), new ApiCallback() {
            @Override
            public void dataSuccess(String s) {
                SetUserPasswrodRes setUserPasswrodRes = ServerDataDeal.decryptDataAndDeal(LoginBySetPasswordActivity.this, s, SetUserPasswrodRes.class);
                if (setUserPasswrodRes == null) {
                    ToastUtils.showLongToast(LoginBySetPasswordActivity.this, "设置失败，请稍后重试");
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                }else if (setUserPasswrodRes.getResultCode().equals("0000")) {
                    //设置成功，用新密码登录
                    MyAPI.checkPwdUser(userPhone, et_password.getText().toString(), loginHandler);
                } else {
                    ToastUtils.showLongToast(LoginBySetPasswordActivity.this, "设置失败，请稍后重试");
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                }
            }

            // Left empty so the dialog is not hidden between the set-password reply and the login
            // that follows it; the failure paths hide it themselves.
            @Override
            public void dataFinish() {

            }

            @Override
            public void dataFailuer(int code, String message) {
                ToastUtils.showLongToast(LoginBySetPasswordActivity.this, "设置失败，请稍后重试");
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
            }
        });
    }

    /**
     * 关闭输入
     */
    private void closeInput() {
        KeyboardUtils.hideKeyboard(et_password, this);
    }

    /**
     * 登录接口处理函数
     */
    private ApiCallback loginHandler = new ApiCallback() {

        @Override
        public void dataSuccess(String data) {
            // If the reply or its result data is null, the handler returns without a message and
            // the screen stays open; the dialog is still hidden in dataFinish.
            LoginRes loginRes = ServerDataDeal.decryptDataAndDeal(LoginBySetPasswordActivity.this, data, LoginRes.class);
            if (loginRes == null || loginRes.getResultData() == null) {
                return;
            }

            // The full reply is passed on and the screen then closes, so going back does not
            // return to the password form.
            Uitl.getInstance().loginResponserHandler(LoginBySetPasswordActivity.this, data, null);
            finish();
        }

        @Override
        public void dataFinish() {

            if (null == waitDialog) {

            } else {
                waitDialog.dismiss();
            }
        }

        @Override
        public void dataFailuer(int status, String errMsg) {
            // Logs the status and message, then shows a toast; the typed password stays in the
            // field for a retry.
            LogUtil.info(LogUtil.TAG, RegisterActivity.class + "   登录接口出错了，，  ，" + status + errMsg);
            ToastUtils.showLongToast(LoginBySetPasswordActivity.this, "登录失败，请稍后重试");
        }

    };


    /**
     * 软键盘输入结束处理函数
     */
    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only Done is handled, since this screen has a single field; other actions return
            // false.
            boolean done = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sure();
                done = true;
            }
            return done;
        }
    };
}
