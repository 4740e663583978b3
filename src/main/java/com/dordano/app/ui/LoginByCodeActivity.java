/*
 * SMS-code login screen. getCode validates the phone, puts the request button into countdown with
 * small(), and stores the code returned by the server in the code field. big() restores the button
 * when the countdown shows "0s" or the request fails. sure(), reached from the confirm button or
 * the keyboard's done action, checks the phone and compares the typed code with the stored one
 * before login() calls the code-login API. One particular result code sends the user to the
 * set-password screen with the reply data and the phone; any other reply goes to the shared
 * Uitl.loginResponserHandler.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.res.LoginByCodeRes;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;


public class LoginByCodeActivity extends BaseActivity {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    //账号登录
    @BindView(id = R.id.tv_account_password_login, click = true)
    private TextView tv_account_password_login;

    @BindView(id = R.id.et_phone)
    private EditText et_phone;
    @BindView(id = R.id.et_code)
    private EditText et_code;

    @BindView(id = R.id.tv_get_code, click = true)
    private TimerTextView tv_get_code;

    @BindView(id = R.id.tv_sure, click = true)
    private TextView tv_sure;

    @BindView(id = R.id.tv_register, click = true)
    private TextView tv_register;
    /**
     * False while a countdown runs: small() clears it and big() sets it, and both widgetClick and
     * getCode check it, so taps during the countdown do nothing.
     */
    private boolean canGetCode = true;
    /**
     * Holds the code from the latest successful request as a string; it stays empty until then,
     * and it is the value sure() compares against and login() sends.
     */
    private String code = "";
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
        et_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);//设置手机号键盘的回车键为下一步
        et_phone.setOnEditorActionListener(onKeyListener);//为手机号输入框注册一个监听器，用来监听回车。
        et_code.setImeOptions(EditorInfo.IME_ACTION_DONE);//设置验证码框键盘的回车键为完成
        et_code.setOnEditorActionListener(onKeyListener);//为验证码输入框注册一个监听器，用来监听回车。
        tv_account_password_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_account_password_login.getPaint().setAntiAlias(true);//抗锯齿
        //为验证码 注册 内容监听事件
        tv_get_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text inside afterTextChanged fires this watcher again, and each
                // numeric countdown tick becomes its suffixed form, e.g. "5" becomes "5s".
                String sss = tv_get_code.getText().toString();
                if (sss != null && !sss.equals("")) {
                    if (Uitl.isNumeric(sss)) {
                        int miao = Integer.parseInt(sss);
                        tv_get_code.setText(miao + "s");
                    }
                }
                // When the tick reaches 0 the text becomes "0s", and big() stops the timer and
                // restores the button's text and background.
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
            case R.id.tv_register://进入注册界面
                UIHelper.showRegister(this);
                break;
            case R.id.tv_get_code:
                // getCode checks canGetCode again, so either check alone blocks a second request
                // during the countdown.
                if (canGetCode){//可以获取验证码
                    if (NetworkUtil.isNetworkAvailable(this)){//网络可用
                        getCode();
                    }
                }
                break;
            case R.id.tv_sure:
                sure();
                break;
            case R.id.tv_account_password_login://账户密码登录
                UIHelper.showLoginByPassword(this);

                break;

        }
    }



    /**
     * Resets the request button to its idle state; it is called when the countdown ends and when
     * the code request fails.
     */
    private void big() {
        tv_get_code.stopRun();
        canGetCode = true;
        tv_get_code.setText("获取验证码");
        tv_get_code.setBackground(ContextCompat.getDrawable(LoginByCodeActivity.this, R.drawable.drawable_get_code));
    }
    /**
     * Shows "59s" at once and starts a 60 tick timer if one is not already running; it is called
     * before the request is sent, so the countdown starts even if the request later fails.
     */
    private void small() {
        canGetCode = false;
        tv_get_code.setBackground(ContextCompat.getDrawable(LoginByCodeActivity.this, R.drawable.drawable_get_code2));
        tv_get_code.setText("59s");
        tv_get_code.setTimes(60);
        if (!tv_get_code.isRun()) {
            tv_get_code.beginRun();
        }
    }
    private void getCode() {
        if (canGetCode){
            // The phone checks run in the same order as in sure(), empty first and then format,
            // and each shows a toast and refocuses the phone field with the keyboard open.
            if (StringUtils.isEmpty(et_phone.getText().toString())) {
                ToastUtils.showLongToast(this, "请输入您的的手机号");
                KeyboardUtil.showKeyboard(et_phone, this);
                et_phone.requestFocus();
            } else if (!StringUtils.isMobileNumber(et_phone.getText().toString())) {
                ToastUtils.showLongToast(this, "请输入正确的手机号");
                KeyboardUtil.showKeyboard(et_phone, this);
                et_phone.requestFocus();
            }else {//可以获取验证码
                small();
                // The second argument "4" is sent as given; LoginActivity passes "2" to the same
                // call.
                MyAPI.getMessageCode(et_phone.getText().toString(), "4", new ApiCallback() {//获取验证码
                    @Override
                    public void dataSuccess(String data) {
                        YanZhenMaRes yanZhenMaRes= ServerDataDeal.decryptDataAndDeal(LoginByCodeActivity.this,data,YanZhenMaRes.class);
                        // code is updated only when both the decrypted result and its data are
                        // present; otherwise it keeps its previous value, which is empty before
                        // the first success.
                        if (yanZhenMaRes != null&&yanZhenMaRes.getResultData()!=null) {
                            LogUtil.log(LogUtil.TAG, String.valueOf(RegisterActivity.class)+"  处理后的返回 ，");
                            // Concatenating with an empty string turns whatever getCode returns
                            // into the string form that sure() compares.
                            code=""+yanZhenMaRes.getResultData().getCode();
                        }
                    }
                    @Override
                    public void dataFinish() {
                        LoginByCodeActivity.this.waitDialog.dismiss();
                    }
                    @Override
                    public void dataFailuer(int i, String s) {
                        // On failure the countdown is cancelled, so the user can request a new
                        // code straight away.
                        big();
                        ToastUtils.showLongToast(LoginByCodeActivity.this, "获取验证码失败，请重试");
                    }
                });
            }
        }
    }


    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true tells the editor the action was consumed; any other action returns
            // false and keeps the default behaviour.
            boolean isBoo = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                isBoo = true;
                sure();
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Next on the phone field moves focus to the code field; done on the code field
                // submits through sure().
                et_code.requestFocus();
                isBoo = true;
            }
            return isBoo;
        }
    };

    private void sure() {
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入您的的手机号");
            KeyboardUtil.showKeyboard(et_phone, this);
            et_phone.requestFocus();
        } else if (!StringUtils.isMobileNumber(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
            KeyboardUtil.showKeyboard(et_phone, this);
            et_phone.requestFocus();
        } else if (canGetCode&&code.equals("")) {
            ToastUtils.showLongToast(this, "请先获取验证码");
        } else if (StringUtils.isEmpty(et_code.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入验证码");
            KeyboardUtil.showKeyboard(et_code, this);
            et_code.requestFocus();
        }else if (!et_code.getText().toString().equals(code)){
            ToastUtils.showLongToast(this, "验证码不正确");
            KeyboardUtil.showKeyboard(et_code, this);
            et_code.requestFocus();
        } else {
            // The phone is kept in userPhone so that loginHandler can pass it to the set-password
            // screen.
            userPhone=et_phone.getText().toString();
            login();
        }
    }

    private String userPhone;

    private void login() {
        closeInput();
        waitDialog = ConfigDialogManager.showLoadingDialog(this,"登录中...");
        waitDialog.show();
        // Sends the stored code, which equals the typed one once sure() has passed all its checks.
        MyAPI.checkCodeUser2(this,et_phone.getText().toString(),code, loginHandler);
    }

    private ApiCallback loginHandler = new ApiCallback() {
        @Override
        public void dataSuccess(String data) {//登录返回成功！

            LoginByCodeRes loginByCodeRes=ServerDataDeal.decryptDataAndDeal(LoginByCodeActivity.this,data,LoginByCodeRes.class);

            // Only the result code "00001111" leads to the set-password screen; a null result or
            // any other code falls through to the shared handler with a null LoginGoToBean.
            if (loginByCodeRes!=null&&loginByCodeRes.getResultCode().equals("00001111")){
                LogUtil.log(LogUtil.TAG,String.valueOf(Uitl.class)+"  code:  "+loginByCodeRes.getResultCode());
                UIHelper.showLoginBySetPassword(LoginByCodeActivity.this,loginByCodeRes.getResultData(),userPhone);
            }else {
                Uitl.getInstance().loginResponserHandler(LoginByCodeActivity.this, data, null);//处理返回的数据信息
            }

        }
        @Override
        public void dataFinish() {//登录结束了
            waitDialog.dismiss();
        }
        @Override
        public void dataFailuer(int i, String s) {//登陆返回出错了
            // The failure toast is the only user feedback; the dialog is still closed by
            // dataFinish.
            ToastUtils.showLongToast(LoginByCodeActivity.this, "登录失败，请重试");
        }

    };


    /**
     * 当界面暂停的时候，关闭软键盘
     */
    @Override
    protected void onPause(){
        super.onPause();
        closeInput();
    }

    /**
     * Hides the keyboard for both fields; login() calls it before sending and onPause calls it
     * when the screen is paused.
     */
    private void closeInput(){
        KeyboardUtil.hideKeyboard(et_phone,this);
        KeyboardUtil. hideKeyboard(et_code,this);
    }
}
