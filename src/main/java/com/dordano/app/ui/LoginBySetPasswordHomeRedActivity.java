/*
 * Collects a password for the phone number passed in the intent and sends it to the set-password
 * API. On a "0000" result code it logs in straight away with the same phone and password. When the
 * login response decodes with result data, the raw JSON goes to Uitl's home-red login handler and
 * the screen closes. The confirm button and the keyboard's Done action both submit through sure(),
 * and waitDialog is shared by the two chained requests.
 */
package com.dordano.app.ui;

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

import org.kymjs.kjframe.ui.BindView;

/**
 *    <p>设置密码，之后登录</p>
 */
public class LoginBySetPasswordHomeRedActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; the value under USER_PHONE is the phone sent to both the
     * set-password and the login request.
     */
    public static final String USER = "user";
    public static final String USER_PHONE = "user_phone";

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;

    @BindView(id = R.id.tv_user_agreement, click = true)
    private TextView tv_user_agreement;

    @BindView(id = R.id.et_password)
    private EditText et_password;

    @BindView(id = R.id.tv_sure, click = true)
    private TextView tv_sure;

    private User user;
    private String userPhone;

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
        // Forces the Done action so onKeyListener can submit the form straight from the keyboard.
        et_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_password.setOnEditorActionListener(onKeyListener);
    }

    @Override
    public void initData() {
        super.initData();
        user = (User) getIntent().getSerializableExtra(USER);
        // getStringExtra returns null when the caller did not put this extra, and that null is
        // what both requests would then receive.
        userPhone = getIntent().getStringExtra(USER_PHONE);

    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.tv_user_agreement:
                //跳转协议
                UIHelper.showWebView(this,"用户协议","http://webapp.example/new/content/agreement.html" ,"","","","","","","");
                break;
            case R.id.tv_sure:
                sure();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground, including after
        // finish() on a successful login.
        closeInput();
    }

    /**
     * 设置密码，之后登录
     */
    private void sure(){
        // An empty field sends no request: it shows a toast, reopens the keyboard on the password
        // field and focuses it.
        if(StringUtils.isEmpty(et_password.getText().toString())){
            ToastUtils.showLongToast(this,"请输入密码");
            KeyboardUtils.showInput(et_password,this);
            et_password.requestFocus();
        }else {
            closeInput();
            // When the password is set, the dialog is only dismissed in loginHandler.dataFinish, so it
            // stays up across both the set-password and login requests.
            if(waitDialog!=null) waitDialog.show();
            MyAPI.setUserPwd(userPhone, et_password.getText().toString(), new ApiCallback() {
                @Override
                public void dataSuccess(String json) {
                    SetUserPasswrodRes res= ServerDataDeal.decryptDataAndDeal(LoginBySetPasswordHomeRedActivity.this,json,SetUserPasswrodRes.class);
                    // A null decode result is handled like a non-"0000" code: the dialog is
                    // dismissed and the same failure toast is shown.
                    if(res!=null){
                        if(res.getResultCode().equals("0000")){
                            // The password is read from the field again here, so the login uses
                            // whatever text the field holds when the set-password response
                            // arrives.
                            MyAPI.checkPwdUser(LoginBySetPasswordHomeRedActivity.this.userPhone, LoginBySetPasswordHomeRedActivity.this.et_password.getText().toString(), loginHandler);
                        }else {
                            if(waitDialog!=null) waitDialog.dismiss();
                            ToastUtils.showLongToast(LoginBySetPasswordHomeRedActivity.this, "设置失败，请稍后重试");
                        }
                    }else {
                        if(waitDialog!=null) waitDialog.dismiss();
                        ToastUtils.showLongToast(LoginBySetPasswordHomeRedActivity.this, "设置失败，请稍后重试");
                    }
                }
                // Left empty so the dialog survives between the two requests; each failure branch
                // above dismisses it itself.
                @Override
                public void dataFinish() {

                }

                @Override
                public void dataFailuer(int statusCode, String msg) {
                    if(waitDialog!=null) waitDialog.dismiss();
                    ToastUtils.showLongToast(LoginBySetPasswordHomeRedActivity.this, "设置失败，请稍后重试");
                }
            });
        }
    }

    private void closeInput(){
        KeyboardUtils.hideInput(et_password,this);
    }

    /**
     * Completion callback for the login request; dataFinish closes the dialog that sure() opened.
     * If the decoded response has no result data, nothing is shown and the screen stays open.
     */
    private ApiCallback loginHandler=new ApiCallback() {
        @Override
        public void dataSuccess(String json) {
            LoginRes res= ServerDataDeal.decryptDataAndDeal(LoginBySetPasswordHomeRedActivity.this,json,LoginRes.class);
            if(res!=null&&null!=res.getResultData()){
                // The undecoded json string is passed on, not res, with null as the third
                // argument.
                Uitl.getInstance().loginResponserHandlerHomeRed(LoginBySetPasswordHomeRedActivity.this,json,null);
                finish();
            }
        }

        @Override
        public void dataFinish() {
            if(waitDialog!=null) waitDialog.dismiss();
        }

        @Override
        public void dataFailuer(int statusCode, String msg) {
            // On failure the status code and message are logged, and a toast is shown; the screen
            // stays open so the user can submit again.
            LogUtil.e(LogUtil.TAG,RegisterActivity.class+"   登录接口出错了，，  ，"+statusCode+msg);
            ToastUtils.showLongToast(LoginBySetPasswordHomeRedActivity.this, "登录失败，请稍后重试");
        }
    };

    private TextView.OnEditorActionListener onKeyListener=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any action other than Done returns false and is left to the default editor handling.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sure();
                handled = true;
            }
            return handled;
        }
    };
}
