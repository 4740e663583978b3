/*
 * Registers an account with a phone number, an SMS code and a password, then logs the new user in.
 * getYanZhenMa checks the phone number, requests a code and starts a 60-second countdown, keeping
 * the request text disabled until the countdown text reaches "0". commitServer checks the code's
 * length, sends the registration and, once the reply decrypts, logs in with the same phone and
 * password through loginHandler. loginHandler saves the login and closes LoginActivity and this
 * screen, then moves the user on to the next screen. Every tap handled in widgetClick first hides
 * the keyboard.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.RegisterRes;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ActivityStack;
import com.cp.mylibrary.utils.KeyboardUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.VerifyUtils;

/// 用户注册
public class RegisterActivity extends BaseActivity {


    @BindView(id = R.id.register_title)
    private TitleBarView register_title;
    @BindView(id = R.id.register_input_phone)
    private EditText register_input_phone;
    @BindView(id = R.id.register_input_code)
    private EditText register_input_code;
    @BindView(id = R.id.register_input_password)
    private EditText register_input_password;
    /**
     * Hidden until a code has been sent; while the countdown runs, its text holds the remaining
     * seconds.
     */
    @BindView(id = R.id.reginster_get_yanzhengma)
    private TimerTextView reginster_get_yanzhengma; // 倒计时组件
    @BindView(id = R.id.register_input_yanzhenma_text, click = true)
    private TextView register_input_yanzhenma_text;
    @BindView(id = R.id.register_yaoqinma_tongyixieyi_text, click = true)
    private TextView register_yaoqinma_tongyixieyi_text;
    @BindView(id = R.id.registerg_commit, click = true)
    private TextView registerg_commit;
    /**
     * Kept so that a repeat code request can remove the previous watcher before adding a new one.
     */
    private TextWatcher yanzhengmaWatcher; // 倒计时内容监听


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        super.initView();
        register_title.setTitleBackFinshActivity(this);
        register_title.setTitleStr("注册");
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.register_all_lin:// 点击空白处
                closeAllInput();
                break;
            case R.id.register_input_yanzhenma_text:
                closeAllInput();
                // Without a network connection the tap does nothing beyond hiding the keyboard.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    getYanZhenMa();
                }
                break;
            case R.id.register_yaoqinma_tongyixieyi_text:// 查看用户协议
                closeAllInput();
                // Opens the user agreement in the app's web view screen, passing the title and
                // page address with empty strings for the remaining arguments.
                UIHelper.showWebView(this, "用户协议", "http://webapp.example/new/content/agreement.html", "", "", "", "", "", "", "");
                break;
            case R.id.registerg_commit: // 注册
                closeAllInput();
                if (NetworkUtil.isNetworkAvailable(this)) {
                    commitServer();
                }
                break;

        }
    }

    /**
     * 注册
     */
    private void commitServer() {


        String input_code = register_input_code.getText().toString();
        // Only the code is checked here: empty input and any length other than 6 are rejected with
        // a toast. For example "12345" fails, while any six characters pass this check.
        if (StringUtils.isEmpty(input_code)) {
            ToastUtils.showLongToast(this, "验证码不能为空");
        } else if (input_code.length() != 6) {
            ToastUtils.showLongToast(this, "验证码为6位数字");
        } else {
            waitDialog.show();
            // The phone, password and code are read from the input fields at the moment of the
            // tap.
            MyAPI.registerUser2(RegisterActivity.this, register_input_phone.getText().toString(), register_input_password.getText().toString(), register_input_code.getText().toString(), new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    LogUtil.debug(LogUtil.TAG, RegisterActivity.class + "用沪注册 返回 " + data);
                    RegisterRes res = ServerDataDeal.decryptDataAndDeal(RegisterActivity.this, data, RegisterRes.class);
                    // A reply that fails to decrypt gives null, so no success toast is shown and
                    // no login is attempted.
                    if (res != null) {
                        ToastUtils.showLongToast(RegisterActivity.this, "注册成功");
                        // Logs in right away with the same credentials. loginHandler also
                        // dismisses the wait dialog, so it is dismissed twice here, which does no
                        // harm.
                        MyAPI.checkPwdUser(register_input_phone.getText().toString(), register_input_password.getText().toString(), loginHandler);
                    }
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {
                    LogUtil.debug(LogUtil.TAG, RegisterActivity.class + " 注册接口出错了，， " + errorNo + strMsg);
                }
            });
        }
    }


    /**
     * 拿验证码
     */
    private void getYanZhenMa() {

        // checkPhone validates the phone field; the request goes out only when it passes.
        boolean isOk = VerifyUtils.checkPhone(this, register_input_phone);
        if (isOk) {
            waitDialog.show();
            MyAPI.getMessageCode(register_input_phone.getText().toString(), "1", new ApiCallback() {
                @Override
                public void dataSuccess(String data) {
                    LogUtil.debug(LogUtil.TAG, RegisterActivity.class + " 拿验证码返回  " + data);
                    YanZhenMaRes res = ServerDataDeal.decryptDataAndDeal(RegisterActivity.this, data, YanZhenMaRes.class);
                    if (res != null) {
                        LogUtil.debug(LogUtil.TAG, RegisterActivity.class + "  处理后的返回 ，");
                        reginster_get_yanzhengma.setVisibility(View.VISIBLE);
                        // The countdown starts from 60 seconds. startTimer is called only when the
                        // timer is not already running, so a second reply does not start a second
                        // timer.
                        reginster_get_yanzhengma.setTimes(60L);
                        register_input_yanzhenma_text.setText("秒后重新获取");
                        // The request text stays unclickable until the watcher below sees the
                        // countdown reach "0".
                        register_input_yanzhenma_text.setClickable(false);
                        if (!reginster_get_yanzhengma.isTimerRunning()) {
                            reginster_get_yanzhengma.startTimer();
                        }
                        // 设置监听
                        if (yanzhengmaWatcher != null) {
                            reginster_get_yanzhengma.removeTextChangedListener(yanzhengmaWatcher);
                        }
                        yanzhengmaWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                LogUtil.debug(LogUtil.TAG, RegisterActivity.class + "内容化监听 " + s.toString() + ",," + reginster_get_yanzhengma.getText());
                                // When the timer's text reaches "0", the countdown view is hidden
                                // and the request text is made clickable again with its original
                                // label.
                                if (reginster_get_yanzhengma.getText().toString().equals("0")) {
                                    reginster_get_yanzhengma.setVisibility(View.GONE);
                                    register_input_yanzhenma_text.setText("获取验证码");
                                    register_input_yanzhenma_text.setClickable(true);
                                }
                            }
                        };
                        reginster_get_yanzhengma.addTextChangedListener(yanzhengmaWatcher);
                    }
                    LogUtil.debug(LogUtil.TAG, RegisterActivity.class + "请求回的信息" + data);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int errorNo, String strMsg) {

                }
            });

        }
    }

    /**
     * Handles the login reply. The screens change only when the decrypted result code equals
     * "0000"; any other code leaves the user on this screen.
     */
    private ApiCallback loginHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String data) {
            if (ServerDataDeal.decryptDataRes(RegisterActivity.this, data).getData().getResultCode().equals("0000")) {
                // Passes the raw reply to the shared login handling in Uitl so that the login is
                // stored.
                Uitl.getInstance().loginResponserHandler(RegisterActivity.this, data, null);
                // 进入 理财实名认证 页面
                ActivityStack.getInstance().finishActivity( LoginActivity.class);
                UIHelper.showLiCaiShiRenZhengActivity2(RegisterActivity.this);
                finish();
            }
        }

        @Override
        public void dataFinish() {
            // Null-checked because this callback can also end after a request that was started
            // from a different place.
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        }

        @Override
        public void dataFailuer(int errorNo, String strMsg) {

        }
    };

    /**
     * 删除所有的显示键盘
     */
    private void closeAllInput() {
        // Hides the soft keyboard through the password field; the other fields are not referenced.
        KeyboardUtils.hideKeyboard(register_input_password, this);
    }

}
