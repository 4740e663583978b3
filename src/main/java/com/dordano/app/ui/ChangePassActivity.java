/*
 * Lets a user reset a password by phone number and SMS code. Tapping the code text calls
 * getYanZhenMa, which checks the phone, requests a code and starts a 60-step countdown that keeps
 * the text unclickable until the timer shows "0". Tapping commit calls commitServer, which checks
 * only that the code has 6 characters before sending phone, new password and code. On success it
 * opens the login screen and finishes. Both requests share the waitDialog field, and each request
 * replaces it with a new dialog.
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
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.InputCheckUtil;
import com.cp.mylibrary.utils.NetworkUtil;

import org.kymjs.kjframe.ui.BindView;

public class ChangePassActivity extends BaseActivity {
	@BindView(id = R.id.change_title)
	private TitleBarView change_title;
	@BindView(id = R.id.change_input_phone)
	private EditText change_input_phone;
	@BindView(id = R.id.change_input_code)
	private EditText change_input_code;
	@BindView(id = R.id.change_input_password)
	private EditText change_input_password;
	
	/**
	 * With click set, taps reach widgetClick; this text is both the request button and the
	 * countdown suffix, and it is unclickable while a countdown runs.
	 */
	@BindView(id = R.id.change_input_yanzhenma_text, click = true)
	private TextView change_input_yanzhenma_text;

	/**
	 * Shown only during a countdown; its text is watched in afterTextChanged until it reads "0".
	 */
	@BindView(id = R.id.change_get_yanzhengma)
	private TimerTextView change_get_yanzhengma;

	@BindView(id = R.id.changeg_commit, click = true)
	private TextView changeg_commit;

	/**
	 * Reassigned for each request and again after a successful password change, so each dismiss
	 * acts on whichever dialog was assigned last.
	 */
	private Dialog waitDialog;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_change_pass);

	}

	@Override
	protected void initView() {
		super.initView();
		change_title.setTitleBackFinshActivity(this);
		change_title.setTitleStr("修改密码");
		// Sets the keyboard action on the last field to Done.
		change_input_password.setImeOptions(EditorInfo.IME_ACTION_DONE);

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// A tap on this container only hides the keyboard.
		case R.id.change_all_lin:
			closeAllInput();
			break;
		case R.id.change_input_yanzhenma_text:
			closeAllInput();
			// Offline, the request is skipped and only the keyboard is closed.
			if (NetworkUtil.hasInternet(this)) {
				getYanZhenMa();
			}
			break;
		case R.id.changeg_commit:
			closeAllInput();
			if (NetworkUtil.hasInternet(this)) {
				commitServer();
			}
			break;

		}
	}

	private void commitServer() {
		String yanzhengma = change_input_code.getText().toString();
		// Only the code is checked: empty or any length but 6 is rejected, so "12345" stops here
		// but "abcdef" passes; phone and password go to the server as typed.
		if (StringUtils.isEmpty(yanzhengma)) {
			ToastUtils.showLongToast(this, "验证码不能为空");
			return;
		}
		if (yanzhengma.length() != 6) {
			ToastUtils.showLongToast(this, "验证码为6位数字");
			return;
		}

		waitDialog = ConfigDialogManager.showWaitDialog(ChangePassActivity.this, "提交中");
		waitDialog.show();
		LogUtil.log(LogUtil.TAG, RegisterActivity.class + " 提交的验证码  ");
		// Arguments go in the order phone, new password, code.
		MyAPI.updateUserPwd(change_input_phone.getText().toString(), change_input_password.getText().toString(), yanzhengma, new ApiCallback() {
			@Override
			public void dataSuccess(String s) {
				LogUtil.log(LogUtil.TAG, RegisterActivity.class + "用沪注册 返回 " + s);
				RegisterBean bean = ServerDataDeal.decryptDataAndDeal(ChangePassActivity.this, s, RegisterBean.class);

				// A null result stops here, and the wait dialog is left for dataFinish to close.
				if (bean == null) {
					return;
				}

				ToastUtils.showLongToast(ChangePassActivity.this, "密码修改成功");
				waitDialog.dismiss();
				// The first dialog is closed and a new one is stored in waitDialog, so a later
				// dataFinish closes this one instead.
				waitDialog = ConfigDialogManager.showWaitDialog(ChangePassActivity.this, "登录中...");
				waitDialog.show();
				UIHelper.showLogin(ChangePassActivity.this);
				ChangePassActivity.this.finish();

			}

			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int errorCode, String message) {
				LogUtil.log(LogUtil.TAG, RegisterActivity.class + " updateUserPwd  报错 " + errorCode + message);
				ToastUtils.showLongToast(ChangePassActivity.this, "密码修改失败");
			}
		});

	}

	private void getYanZhenMa() {
		// A false result stops before any dialog or request is made.
		if (!InputCheckUtil.checkPhone(this, change_input_phone)) {
			return;
		}

		waitDialog = ConfigDialogManager.showWaitDialog(ChangePassActivity.this, "提交中");
		waitDialog.show();

		MyAPI.getMessageCode(change_input_phone.getText().toString(), "3", new ApiCallback() {

			@Override
			public void dataSuccess(String s) {
				LogUtil.log(LogUtil.TAG, ChangePassActivity.class + " 拿验证码返回  " + s);

				YanZhenMaRes bean = ServerDataDeal.decryptDataAndDeal(ChangePassActivity.this, s, YanZhenMaRes.class);

				if (bean != null) {
					LogUtil.log(LogUtil.TAG, RegisterActivity.class + "  处理后的返回 ，");
					change_get_yanzhengma.setVisibility(View.VISIBLE);
					// A running timer is not restarted, but the count is set to 60 again.
					change_get_yanzhengma.setTimes(60);
					change_input_yanzhenma_text.setText("秒后重新获取");
					change_input_yanzhenma_text.setClickable(false);
					if (!change_get_yanzhengma.isRunning()) {
						change_get_yanzhengma.startTimer();
					}
					// Each successful response adds a watcher; when the timer text becomes "0",
					// the watcher hides the timer, removes itself and makes the request text
					// clickable again.
					change_get_yanzhengma.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							LogUtil.log(LogUtil.TAG, RegisterActivity.class + "内容化监听 " + s.toString() + ",," + change_get_yanzhengma.getText());
							if (change_get_yanzhengma.getText().toString().equals("0")) {
								change_get_yanzhengma.setVisibility(View.GONE);
								change_get_yanzhengma.removeTextChangedListener(this);
								change_input_yanzhenma_text.setText("获取验证码");
								change_input_yanzhenma_text.setClickable(true);
							}

						}
					});

				}
				// Logs the raw response whether or not it could be decoded.
				LogUtil.log(LogUtil.TAG, ChangePassActivity.class + "请求回的信息" + s);
			}

			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}

			@Override
			public void dataFailuer(int errorCode, String message) {
				ToastUtils.showLongToast(ChangePassActivity.this, "获取验证码失败");
			}
		});

	}

	
	/**
	 * Only dataFinish acts here, closing waitDialog when it is set.
	 */
	private ApiCallback loginHandler = new ApiCallback() {

		@Override
		public void dataSuccess(String s) {

		}

		@Override
		public void dataFinish() {
			if (waitDialog != null)
				waitDialog.dismiss();

		}

		@Override
		public void dataFailuer(int errorCode, String message) {

		}
	};

	/**
	 * The password field is the anchor used to hide the keyboard.
	 */
	private void closeAllInput() {
		KeyboardUtil.hideSoftInput(change_input_password, this);
	}

}
