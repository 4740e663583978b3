/*
 * Builds a full-screen dialog that registers a user by phone, SMS code and password, then logs in
 * with the same fields. Tapping the code link asks the server for a code. It then runs a 60-step
 * TimerTextView countdown and keeps the link unclickable until the timer text reads "0". The
 * commit button checks the three fields, sends the registration and dismisses at once. On a
 * decrypted result code of "0000" it fires a password check, and that response goes to Uitl
 * through the loginHandler field. The login link opens the login screen and the close icon only
 * dismisses.
 */
package com.dordano.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.encyi.MySerEncyiBean;
import com.dordano.app.main.HomeFragment;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.ui.RegisterActivity;
import com.cp.mylibrary.api.ResponseHandler;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtils;
import com.cp.mylibrary.utils.CheckUtils;

public class AppStartDialog extends Dialog{
	/**
	 * Cast to Activity in the code and login callbacks, so those paths need the dialog to be built
	 * with an Activity context.
	 */
	private Context mContext;
	
	public AppStartDialog(@NonNull Context context) {
		super(context, R.style.dialog);
		this.mContext = context;

		setCustomDialog();
	}
	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_appstart, null);
		Window window = this.getWindow();
		LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		
		// Resizes the window for the soft keyboard and keeps the keyboard hidden on open, so the
		// inputs stay in view while typing.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
		window.setAttributes(params);
		ImageView popupwindows_close = (ImageView) mView.findViewById(R.id.appstart_popupwindows_close);
		
		final EditText popupwindows_input_password = (EditText) mView.findViewById(R.id.popupwindows_input_password);
		final EditText popupwindows_code_edittext = (EditText) mView.findViewById(R.id.popupwindows_code_edittext);
		final EditText popupwindows_code_phone = (EditText) mView.findViewById(R.id.popupwindows_code_phone);
		TextView popupwindows_go_login = (TextView) mView.findViewById(R.id.popupwindows_go_login);
		TextView popupwindows_register_commit = (TextView) mView.findViewById(R.id.popupwindows_register_commit);
		
		final TimerTextView popupwindows_code_time = (TimerTextView) mView.findViewById(R.id.popupwindows_code_time);
		final TextView popupwindows_code_text = (TextView) mView.findViewById(R.id.popupwindows_code_text);
		
		popupwindows_code_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getYanZhenMa(popupwindows_code_phone,popupwindows_code_time,popupwindows_code_text);
			}
		});
		popupwindows_register_commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are checked in the order phone, code, password; the first empty one shows
				// its toast and stops the submit, leaving the dialog open.
				if (StringUtils.isEmpty(popupwindows_code_phone.getText().toString())) {
					ToastUtils.showLongToast(mContext, "请输入手机号");
					return;
				}
				if (StringUtils.isEmpty(popupwindows_code_edittext.getText().toString())) {
					ToastUtils.showLongToast(mContext, "请输入验证码");
					return;
				}
				if (StringUtils.isEmpty(popupwindows_input_password.getText().toString())) {
					ToastUtils.showLongToast(mContext, "请输入密码");
					return;
				}
				MyAPI.registerUser2(mContext, popupwindows_code_phone.getText().toString(), popupwindows_input_password.getText().toString(), popupwindows_code_edittext.getText().toString(), new ResponseHandler() {

					@Override
					public void dataSuccess(String responseString) {
						LogUtils.debug(LogUtils.TAG, RegisterActivity.class+"用沪注册 返回 "+responseString);
						MySerEncyiBean serEncyiBean = ServerDataDeal.decryptDataRes(mContext,responseString);
						if (serEncyiBean!=null) {
							// Any other result code, or a null bean from decryption, ends with no
							// toast and no login call.
							if (serEncyiBean.getData().getResultCode().equals("0000")) {
								ToastUtils.showLongToast(mContext,"注册并成功领取VIP特权");
								// The edit texts are read again here, when the response arrives,
								// so the login uses whatever they hold at that moment.
								MyAPI.checkPwdUser(popupwindows_code_phone.getText().toString(),
										popupwindows_input_password.getText().toString(), loginHandler);
							}
						}
						
					}

					@Override
					public void dataFinish() {
						
					}

					@Override
					public void dataFailuer(int code, String err) {
						LogUtils.debug(LogUtils.TAG, RegisterActivity.class+" 注册接口出错了，， "+code+err);
					}
				});
				// Runs as soon as the request is queued, not after the response, so the dialog
				// closes whether or not registration succeeds; the callbacks still use mContext
				// and the captured views.
				dismiss();
			}
		});
		popupwindows_go_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showLogin(mContext);
				dismiss();
			}
		});
		popupwindows_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		super.setContentView(mView);
	}
	/**
	 * Sends nothing unless CheckUtils.checkPhone accepts the phone field.
	 */
	private void getYanZhenMa(final EditText localEditText, final TimerTextView mTextView, final TextView mViewTextView) {
		if (CheckUtils.checkPhone(mContext, localEditText)) {
			MyAPI.getMessageCode(localEditText.getText().toString(), "1", new ResponseHandler() {

				@Override
				public void dataSuccess(String responseString) {
					LogUtils.debug(LogUtils.TAG,HomeFragment.class+ " 拿验证码返回  " + responseString);
					YanZhenMaRes localYanZhenMaRes = ServerDataDeal.decryptDataAndDeal((Activity)mContext, responseString,
							YanZhenMaRes.class);
					if (localYanZhenMaRes != null) {
						LogUtils.debug(LogUtils.TAG,HomeFragment.class+ "  处理后的返回 ，"+localYanZhenMaRes.getResultData().getCode());
						ToastUtils.showLongToast(mContext, "验证码发送成功");
				
						mTextView.setVisibility(View.VISIBLE);
						// setTimes runs on every successful response, while start runs only when
						// the timer is idle, so a second success does not call start on a
						// countdown that is still running.
						mTextView.setTimes(60);
						mViewTextView.setText("秒后重新获取");
						mViewTextView.setClickable(false);
						if (!mTextView.isRunning()) {
							mTextView.start();
						}
						// A new watcher is added on each success; each removes only itself when
						// the timer text becomes "0", then restores the link text and makes it
						// clickable again.
						mTextView.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {

							}

							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {
								LogUtils.debug(LogUtils.TAG, HomeFragment.class + "内容化监听 " + s.toString()+",,"+mTextView.getText());
								if (mTextView.getText().toString().equals("0")) {
									mTextView.setVisibility(View.GONE);
									mTextView.removeTextChangedListener(this);
									mViewTextView.setText("获取验证码");
									mViewTextView.setClickable(true);
								}
							}
						});
					}
					// Logged for every successful response, including ones that decrypt to null.
					LogUtils.debug(LogUtils.TAG, RegisterActivity.class + "请求回的信息" + responseString);
				}

				@Override
				public void dataFinish() {
					
				}

				@Override
				public void dataFailuer(int code, String err) {
					
				}
			});
		}
	}
	
	
	/**
	 * Shared by every registration made in this dialog; passes the login response to Uitl with the
	 * dialog's context cast to Activity and null as the last argument.
	 */
	private ResponseHandler loginHandler = new ResponseHandler() {

		@Override
		public void dataSuccess(String responseString) {

			Uitl.getInstance().loginResponserHandler((Activity)mContext,responseString, null);
		}

		@Override
		public void dataFailuer(int code, String err) {

			LogUtils.debug(LogUtils.TAG, HomeFragment.class + "   登录接口出错了，，  ，" + code + err);
		}

		@Override
		public void dataFinish() {
		}
	};

}
