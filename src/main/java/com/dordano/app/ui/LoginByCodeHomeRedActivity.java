/*
 * Screen for signing in with a phone number and an SMS verification code. Tapping the code button
 * checks the phone number, locks the button into a 60-second countdown and asks the server for a
 * code, which is kept in the field code. On confirm, the typed code must match that stored value
 * before login() sends the phone and code to the server. The login reply is routed by its result
 * code: two specific codes open the set-password screen with the returned user data and the phone,
 * and any other reply goes to Uitl's home login handler. canGetCode is shared by the countdown,
 * the code request and the confirm checks.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.res.LoginByCodeRes;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.KeyboardUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.NetworkUtil;

public class LoginByCodeHomeRedActivity extends BaseActivity {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title; // 标题

    @BindView(id = R.id.et_phone)
    private EditText et_phone;

    @BindView(id = R.id.et_code)
    private EditText et_code;

    /**
     * Acts as both the request button and the countdown display; the watcher set up in initView
     * rewrites whatever number the timer writes into it.
     */
    @BindView(id = R.id.tv_get_code, click = true)
    private TimerTextView tv_get_code;

    @BindView(id = R.id.tv_sure, click = true)
    private TextView tv_sure;

    @BindView(id = R.id.tv_account_password_login, click = true)
    private TextView tv_account_password_login;

    @BindView(id = R.id.tv_register, click = true)
    private TextView tv_register;

    /**
     * 是否可以获取验证码， true为可以获取，false为不可以获取
     */
    private boolean canGetCode = true;

    /**
     * 用来保存验证码
     */
    private String code = ""; // 用来保存验证码

    /**
     * Assigned in sure() only after every check passes and just before login(), so the reply
     * handler forwards the phone that was checked even if the field is edited while the request
     * runs.
     */
    private String userPhone; // 用来保存用户输入的手机，方便在设置密码的时候

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_login_by_code);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("登录");

        // Next on the phone field moves focus to the code field, and Done on the code field runs
        // sure(), through the shared onKeyListener.
        et_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_phone.setOnEditorActionListener(onKeyListener);
        et_code.setImeOptions(EditorInfo.IME_ACTION_DONE); // 有完成按钮
        et_code.setOnEditorActionListener(onKeyListener);

        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on after the
        // underline is set.
        tv_account_password_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_account_password_login.getPaint().setAntiAlias(true);//抗锯齿

        //手机号注册按钮及账号密码登陆不显示
        tv_account_password_login.setVisibility(View.GONE);
        // With both links hidden, their widgetClick cases only run if the views are made visible
        // again.
        tv_register.setVisibility(View.GONE);

        tv_get_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The timer writes bare numbers, and this adds the unit, e.g. "42" becomes "42s".
            // Setting the text fires this watcher again, but "42s" is not numeric, so the second
            // pass changes nothing and the loop stops.
            @Override
            public void afterTextChanged(Editable s) {
                String timeSurplus = tv_get_code.getText().toString();

                if (timeSurplus != null && !timeSurplus.equals("") && Uitl.isNumeric(timeSurplus)) {
                    int time = Integer.parseInt(timeSurplus);
                    tv_get_code.setText((time) + "s");
                }

                // Checked after the rewrite above, so the timer's final "0" first becomes "0s" and
                // then resets the button through big().
                if (tv_get_code.getText().toString().equals("0s")) {
                    big();
                }
            }
        });
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_register:
                //手机注册
                UIHelper.showRegister(this);
                break;
            // Needs both an unlocked button and a network; otherwise the tap does nothing and
            // gives no message.
            case R.id.tv_get_code:
                //获取验证码
                if (canGetCode && NetworkUtil.isNetworkAvailable(this))
                    getCode();

                break;
            case R.id.tv_sure:
                //确定
                sure();
                break;
            case R.id.tv_account_password_login:
                //通过账号密码登录
                UIHelper.showLoginByPassword(this);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码 大
     */
    private void big() {
        // Unlocks code requests and restores the button's label and background. It runs when the
        // countdown reaches "0s" and when a code request fails.
        tv_get_code.stopTimer();
        canGetCode = true;
        tv_get_code.setText("获取验证码");
        tv_get_code.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_get_code));
    }

    /**
     * 获取验证码  小
     */
    private void small() {
        // The button is locked first, so taps during the countdown are ignored. "59s" is shown at
        // once, and the timer is started only if it is not already running, so calling this twice
        // does not start a second timer.
        canGetCode = false;

        tv_get_code.setBackground(ContextCompat.getDrawable(this,R.drawable.drawable_get_code2));
        tv_get_code.setText("59s");

        tv_get_code.setTimes(60);
        if (!tv_get_code.isTimerRunning()) {
            tv_get_code.startTimer();
        }

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Repeats the canGetCode check because this method is the one that locks the button.
        if (canGetCode) {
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

            // The button locks before the request goes out, so there is only one request in
            // flight; dataFailuer unlocks it through big().
            small();

            MyAPI.getMessageCode(et_phone.getText().toString(), "4",
                    new ApiCallback() {

                        @Override
                        public void dataSuccess(String data) {
                            YanZhenMaRes res = ServerDataDeal
                                    .decryptDataAndDeal(LoginByCodeHomeRedActivity.this, data, YanZhenMaRes.class);
                            // The code is stored only when both the decrypted response and its
                            // result data are non-null; otherwise code keeps its previous value,
                            // which starts as "".
                            if (null != res && null != res.getResultData()) {
                                LogUtil.info(LogUtil.TAG, RegisterActivity.class + "  处理后的返回 ，");
                                // Concatenating with "" turns the returned code into a String,
                                // whatever its type, for the exact equals() test in sure().
                                code = "" + res.getResultData().getCode();
                            }
                        }

                        @Override
                        public void dataFinish() {
                            waitDialog.dismiss();
                        }

                        @Override
                        public void dataFailuer(int status, String errMsg) {
                            ToastUtils.showLongToast(LoginByCodeHomeRedActivity.this, "获取验证码失败，请重试");
                            // Resets the countdown so the user can ask for a code again at once.
                            big();
                        }
                    });

        }
    }

    /**
     * 确定按钮的操作
     */
    private void sure() {
        // The checks run in order, phone empty, phone format, code requested, code empty, code
        // match, and the first one that fails shows a toast and returns.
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


        // Blocks only when no countdown is running and no code is stored. During a countdown with
        // nothing stored yet, the flow goes on, and any typed code then fails the match below,
        // e.g. input "1234" against "" shows "验证码不正确".
        if (canGetCode && code.equals("")) {
            ToastUtils.showLongToast(this, "请先获取验证码");
            return;

        }

        if (StringUtils.isEmpty(et_code.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入验证码");
            KeyboardUtils.showKeyboard(et_code, this);
            et_code.requestFocus();
            return;
        }

        // Exact, case-sensitive string match against the code stored from the server reply.
        if (!et_code.getText().toString().equals(code)) {
            ToastUtils.showLongToast(this, "验证码不正确");
            KeyboardUtils.showKeyboard(et_code, this);
            et_code.requestFocus();
            return;
        }
        userPhone = et_phone.getText().toString();

        login();
    }

    /**
     * 登录操作
     */
    private void login() {
        // The keyboard is hidden before the dialog appears. A new wait dialog is made on every
        // attempt and assigned to waitDialog, which both callbacks dismiss in dataFinish. The
        // stored code is sent, and at this point it equals the typed code.
        closeInput();
        waitDialog = ConfigDialogManager.showWaitDialog(this, "登录中...");
        waitDialog.show();
        MyAPI.addUserInfoAPPV1(this, et_phone.getText().toString(), code, loginHandler);
    }


    /**
     * 输入结束，收起键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for both fields whenever the screen leaves the foreground.
        closeInput();
    }
    /**
     * 关闭输入
     */
    private void closeInput() {
        KeyboardUtils.hideKeyboard(et_phone, this);
        KeyboardUtils.hideKeyboard(et_code, this);
    }

    /**
     * 登录接口处理函数
     */
    private ApiCallback loginHandler = new ApiCallback() {

        @Override
        public void dataSuccess(String data) {
            // The same reply is decrypted twice: once into LoginByCodeRes for the user data passed
            // on, and once into MySerEncyiBean to read the result code that picks the branch.
            LoginByCodeRes loginRes = ServerDataDeal.decryptDataAndDeal(LoginByCodeHomeRedActivity.this, data, LoginByCodeRes.class);
            MySerEncyiBean mySerEncyiBean = ServerDataDeal.decryptDataRes(LoginByCodeHomeRedActivity.this, data);
            if (mySerEncyiBean != null) {
                LogUtil.info(LogUtil.TAG, Uitl.class + "  code:  " + mySerEncyiBean.getData().getResultCode());
            }
            // Both special result codes open the set-password screen with the returned user data
            // and the checked phone.
            if (mySerEncyiBean != null && mySerEncyiBean.getData().getResultCode().equals("00001111")) {
                //没有密码
                UIHelper.showLoginHomeRedBySetPassword(LoginByCodeHomeRedActivity.this, loginRes.getResultData(), userPhone);

            }else if (mySerEncyiBean != null && mySerEncyiBean.getData().getResultCode().equals("00002222")) {
                //按手机号保存返回码
                SharedPrefUtils.putValue(mContext, "00002222_save"+et_phone.getText().toString(), mySerEncyiBean.getData().getResultCode());

                // Unlike the branch above, this one first saves the result code in shared
                // preferences under the key "00002222_save" followed by the phone currently in the
                // field.
                UIHelper.showLoginHomeRedBySetPassword(LoginByCodeHomeRedActivity.this, loginRes.getResultData(), userPhone);

            }else {
                // Handles every other reply, including one where decryption gave a null bean.
                Uitl.getInstance().loginResponserHandlerHomeRed(LoginByCodeHomeRedActivity.this, data, null);
            }
        }

        @Override
        public void dataFinish() {
            waitDialog.dismiss();
        }

        @Override
        public void dataFailuer(int status, String errMsg) {
            // Only shows a toast; the phone and code stay in the fields for a retry.
            ToastUtils.showLongToast(LoginByCodeHomeRedActivity.this, "登录失败，请重试");
        }
    };

    /**
     * 软键盘输入结束处理函数
     */
    private OnEditorActionListener onKeyListener = new OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true only for the two actions it handles, so any other action is left to the
            // default editor handling.
            boolean done = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sure();
                done = true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                et_code.requestFocus();
                done = true;
            }
            return done;
        }
    };
}
