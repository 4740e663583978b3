/*
 * Resets a password from a phone number, an SMS code and a new password. Tapping the get-code text
 * checks the phone with PhoneUtil and calls getMessageCode. On a decoded reply, a TimerTextView
 * countdown started with setTimes(60) is shown, and the get-code text stays unclickable until the
 * timer text reads "0". Tapping confirm checks the code and calls updateUserPwd with the three
 * inputs; on success the login page opens and this activity finishes. Both requests run only when
 * NetworkUtil reports a connection, and both share the single waitDialog field.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.RegisterBean;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.PhoneUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

//忘记密码
public class ForgetPassActivity extends BaseActivity {

    @BindView(id = R.id.forget_input_phone)
    private EditText forget_input_phone;//请输入电话号码
    @BindView(id = R.id.forget_input_code)
    private EditText forget_input_code;//请输入验证码
    @BindView(id = R.id.forget_input_password)
    private EditText forget_input_password;//请输入新密码
    @BindView(id = R.id.forgetg_commit, click = true)
    private TextView forgetg_commit;//确定按钮
    @BindView(id = R.id.forget_title)
    private TitleBarView forget_title;
    @BindView(id = R.id.forget_get_yanzhengma)
    private TimerTextView forget_get_yanzhengma;//验证码时效性
    @BindView(id = R.id.forget_input_yanzhenma_text, click = true)
    private TextView forget_input_yanzhenma_text;//发送网络请求获取验证码
    /**
     * Holds whichever loading dialog was shown last. Each request's dataFinish dismisses the one
     * referenced at that moment.
     */
    private Dialog waitDialog;
    /**
     * Kept so the previous countdown listener can be removed before a new one is added.
     */
    private TextWatcher countdownWatcher;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_forget_pass);
    }

    @Override
    protected void initView() {
        super.initView();
        forget_title.setTitleBackFinshActivity(this);
        forget_title.setTitleStr("重置密码");
        // On the password field, the keyboard's action key shows Done instead of moving on.
        forget_input_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.forgetg_commit:
                closeAllInput();
                // Without a connection the tap does nothing, and this code shows no message.
                if(NetworkUtil.isNetworkAvailable(ForgetPassActivity.this)){
                    commitServer();
                }
                break;
            case R.id.forget_all_lin:
                closeAllInput();
                break;
            case R.id.forget_input_yanzhenma_text:
                closeAllInput();
                if(NetworkUtil.isNetworkAvailable(ForgetPassActivity.this)){
                    getYanZhenMa();
                }
                break;

        }
    }

    /**
     * Only the code is checked here: it must be non-empty and exactly 6 characters. For example,
     * "12345" gets the 6-digit toast and no request is sent. Phone and password go to the server
     * as typed.
     */
    private void commitServer(){
        String code=forget_input_code.getText().toString();
        if(StringUtils.isEmpty(code)){
            ToastUtils.showLongToast(this,"验证码不能为空");
        }else if(code.length()!=6){
            ToastUtils.showLongToast(this,"验证码为6位数字");
        }else {
            waitDialog = ConfigDialogManager.showLoadingDialog(ForgetPassActivity.this,"提交中");
            waitDialog.show();
            //设置新密码,发送接口
            MyAPI.updateUserPwd(forget_input_phone.getText().toString(), forget_input_password.getText().toString(), code, new ApiCallback() {
                @Override
                public void dataSuccess(String response) {
                    LogUtil.d(LogUtil.TAG, RegisterActivity.class + "用沪注册 返回 " + response);
                    RegisterBean loginBean = ServerDataDeal.decryptDataAndDeal(ForgetPassActivity.this, response, RegisterBean.class);
                    // Null means the reply could not be decoded; no message is shown here, and
                    // dataFinish closes the dialog. On success, a second loading dialog replaces
                    // the first before the login page opens and the page finishes.
                    if (loginBean != null) {
                        //根据返回值进行数据处理
                        waitDialog.dismiss();
                        waitDialog = ConfigDialogManager.showLoadingDialog(ForgetPassActivity.this, "登录中...");
                        waitDialog.show();
                        UIHelper.showLogin(ForgetPassActivity.this);//返回到登录页面
                        finish();
                    }
                }

                @Override
                public void dataFinish() {
                    // Dismisses whichever dialog waitDialog holds when this runs, which after a
                    // success is the second one.
                    waitDialog.dismiss();
                }

                // Failures show nothing; only dataFinish reacts, by closing the dialog.
                @Override
                public void dataFailuer(int error, String message) {
                }
            });
        }
    }

    //验证码
    private void getYanZhenMa(){
        // checkPhone receives the EditText itself and gates the request. When it fails, no dialog
        // is shown and no request is made.
        if(PhoneUtil.checkPhone(ForgetPassActivity.this,forget_input_phone)){
            waitDialog = ConfigDialogManager.showLoadingDialog(ForgetPassActivity.this,"提交中");
            waitDialog.show();
            MyAPI.getMessageCode(forget_input_phone.getText().toString(), "3",new ApiCallback() {
                @Override
                public void dataSuccess(final String response) {
                    LogUtil.d(LogUtil.TAG, RegisterActivity.class + " 拿验证码返回  " + response);
                    YanZhenMaRes yanZhenMaRes= ServerDataDeal.decryptDataAndDeal(ForgetPassActivity.this,response,YanZhenMaRes.class);
                    if(yanZhenMaRes!=null){
                        LogUtil.d(LogUtil.TAG, RegisterActivity.class + "  处理后的返回");
                        //验证码倒计时
                        forget_get_yanzhengma.setVisibility(View.VISIBLE);
                        forget_get_yanzhengma.setTimes(60);
                        forget_input_yanzhenma_text.setText("秒后重新获取");
                        forget_input_yanzhenma_text.setClickable(false);
                        // start is called only when the timer is not already running, so a second
                        // request does not start it twice.
                        if(!forget_get_yanzhengma.isRunning()){
                            forget_get_yanzhengma.start();
                        }
                        // Removing the old watcher keeps one listener per countdown. Without this,
                        // each request would add another watcher that restores the label.
                        if (countdownWatcher != null) {
                            forget_get_yanzhengma.removeTextChangedListener(countdownWatcher);
                        }
                        countdownWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                LogUtil.d(LogUtil.TAG, RegisterActivity.class + "内容化监听 "+s.toString()+",,"+forget_get_yanzhengma.getText());
                                // Compares the timer's current text rather than s. When it reads
                                // "0", the timer hides and the get-code text is restored and made
                                // clickable again.
                                if(forget_get_yanzhengma.getText().toString().equals("0")){
                                    forget_get_yanzhengma.setVisibility(View.GONE);
                                    forget_input_yanzhenma_text.setText("获取验证码");
                                    forget_input_yanzhenma_text.setClickable(true);
                                }
                            }
                        };
                        forget_get_yanzhengma.addTextChangedListener(countdownWatcher);
                    }
                    LogUtil.d(LogUtil.TAG,LoginActivity.class+"请求回的信息"+response);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int error, String message) {

                }
            });
        }
    }

    /**
     * Callback that only dismisses waitDialog when a request finishes. Its success and failure
     * handlers do nothing.
     */
    private ApiCallback loginHandler = new ApiCallback() {

        @Override
        public void dataSuccess(String response) {
        }

        @Override
        public void dataFinish() {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        }

        @Override
        public void dataFailuer(int error, String message) {
        }
    };

    private void closeAllInput(){
        // Hides the soft keyboard through the password field. Every handled click in widgetClick
        // calls this first.
        KeyboardUtil.hideKeyboard(forget_input_password, ForgetPassActivity.this);
    }
}
