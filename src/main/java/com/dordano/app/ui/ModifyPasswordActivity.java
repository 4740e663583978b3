/*
 * Lets the user reset or change a password by confirming a phone number with an SMS verification
 * code. Tapping the code button validates the phone, starts a 60-second countdown on the button,
 * and requests a code whose value is kept in `code`. Submitting checks the fields in a fixed
 * order, compares the typed code with the stored one, and only then sends the update. `canGetCode`
 * is shared by the countdown, the code request and submit, and is false while a countdown runs.
 */
package com.dordano.app.ui;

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
import com.dordano.app.bean.responbean.RegisterBean;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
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

import org.kymjs.kjframe.ui.BindView;

public class ModifyPasswordActivity extends BaseActivity{
	@BindView(id = R.id.view_title )
	private TitleBarView view_title;
	@BindView(id = R.id.et_phone )
	private EditText et_phone;
	@BindView(id = R.id.et_code )
	private EditText et_code;
	@BindView(id = R.id.et_password )
	private EditText et_password;
	@BindView(id = R.id.tv_get_code ,click = true)
	private TimerTextView tv_get_code;
	@BindView(id = R.id.tv_sure ,click = true)
	private TextView tv_sure;
	/**
	 * True while no countdown runs; `small()` clears it and `big()` sets it again, and it gates
	 * both new code requests and the "get a code first" check in `sure()`.
	 */
	private boolean canGetCode = true;
	/**
	 * Code returned by the server for the current phone; it stays empty until a request succeeds
	 * and is what `sure()` compares the typed code against.
	 */
	private String code = "";
	private int type;
	public static final String TYPE = "type";
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_modify_password);
	}
	@Override
	protected void initView() {
		super.initView();
		view_title.setTitleBackFinshActivity(this);
		// A missing extra gives 0, so the screen defaults to the reset title; any non-zero value
		// shows the modify title.
		type = getIntent().getIntExtra(TYPE, 0);
		if(type == 0){			
			view_title.setTitleStr("重置密码");
		}else{			
			view_title.setTitleStr("修改密码");
		}
		// Each field's keyboard action goes to the shared listener, so the flow is phone, then
		// code, then password, where Done submits.
		et_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et_phone.setOnEditorActionListener(onKeyListener);
		et_code.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et_code.setOnEditorActionListener(onKeyListener);
		et_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et_password.setOnEditorActionListener(onKeyListener);
		tv_get_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			};
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
			}
			
			// The countdown writes bare numbers into the button. Numeric text such as "42" is
			// rewritten to "42s", and that second change re-enters this method but is no longer
			// numeric, so it does not loop. When the text reaches "0s", `big()` ends the countdown
			// and restores the button.
			@Override
			public void afterTextChanged(Editable s) {
				String str = tv_get_code.getText().toString();
				if (str != null && !str.equals("") && Uitl.isNumeric(str)) { 
					int i = Integer.parseInt(str);
					tv_get_code.setText(i + "s");
				}
				if(tv_get_code.getText().toString().equals("0s")){
					big();
				}
			};
		});
	}
	private OnEditorActionListener onKeyListener = new OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			boolean isDeal = false;
			if(actionId==EditorInfo.IME_ACTION_DONE){
				sure();
				isDeal = true;
			}else if(actionId ==EditorInfo.IME_ACTION_NEXT && view.getId() == R.id.et_phone){
				et_code.requestFocus();
				isDeal = true;
			}else if(actionId ==EditorInfo.IME_ACTION_NEXT && view.getId() == R.id.et_code){
				et_password.requestFocus();
				isDeal = true;
			}
			return isDeal;
		}
	};
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.tv_get_code:
				// Taps during a countdown or without a network connection are ignored silently,
				// with no message shown.
				if(canGetCode && NetworkUtil.isNetworkAvailable(this)){
					getCode();
				}
				break;
			case R.id.tv_sure:
				sure();
				break;
		}
	}
	/**
	 * Restores the idle state: it stops the timer, re-enables code requests, and resets the label
	 * and background.
	 */
	private void big(){
		tv_get_code.stopTimer();
		canGetCode = true;
		tv_get_code.setText("获取验证码");
		tv_get_code.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_get_code));
	}
	/**
	 * Enters the countdown state: it disables code requests, shows "59s" at once, and starts the
	 * timer at 60 unless one is already running.
	 */
	private void small(){
		canGetCode = false;;
		tv_get_code.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_get_code2));
		tv_get_code.setText("59s");
		tv_get_code.setTimes(60);
		if(!tv_get_code.isRunning()){			
			tv_get_code.startTimer();
		}
	}
	private void getCode(){
		if(!canGetCode){
			return;
		}
		if(StringUtils.isEmpty(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入您的的手机号");
			KeyboardUtil.showInput(et_phone, this);
			et_phone.requestFocus();
			return;
		}else if(!StringUtils.isPhoneNumber(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入正确的手机号" );
			KeyboardUtil.showInput(et_phone, this);
			et_phone.requestFocus();
			return;
		}else{
			// The countdown starts before the request is sent, so repeated taps are blocked right
			// away; a failed request calls `big()` to allow another try.
			small();
			MyAPI.getMessageCode(et_phone.getText().toString(), "3", new ApiCallback() {
				
				@Override
				public void dataSuccess(String res) {
					YanZhenMaRes ress = ServerDataDeal.decryptDataAndDeal(
							ModifyPasswordActivity.this, res, YanZhenMaRes.class);
					if (ress != null && ress.getResultData() != null) {
						LogUtil.d(LogUtil.TAG, RegisterActivity.class + "  处理后的返回 ，");
						// Appending "" turns whatever the bean returns into the string form used
						// for comparison in `sure()`.
						code = ress.getResultData().getCode()+"";
					}
				}
				
				@Override
				public void dataFinish() {
					 waitDialog.dismiss();
				}
				
				@Override
				public void dataFailuer(int errorNo, String strMsg) {
					ToastUtils.showLongToast(ModifyPasswordActivity.this, "获取验证码失败");
					big();
				}
			});
		}
	}
	/**
	 * Checks run in order and stop at the first failure: phone empty, phone invalid, no code
	 * fetched yet, code empty, password empty, code mismatch. The "get a code first" message
	 * appears only when no countdown is running and `code` is still empty.
	 */
	private void sure(){
		if(StringUtils.isEmpty(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入您的的手机号");
			KeyboardUtil.showInput(et_phone, this);
			et_phone.requestFocus();
			return;
		}else if(!StringUtils.isPhoneNumber(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入正确的手机号" );
			KeyboardUtil.showInput(et_phone, this);
			et_phone.requestFocus();
			return;
		}else if(canGetCode && code.equals("")){
			ToastUtils.showLongToast(this, "请先获取验证码");
			return;
		}else if(StringUtils.isEmpty(et_code.getText().toString())){
			ToastUtils.showLongToast(this, "请输入验证码");
			KeyboardUtil.showInput(et_code, this);
			et_code.requestFocus();
			return;
		}else if(StringUtils.isEmpty(et_password.getText().toString())){
			ToastUtils.showLongToast(this, "请输入密码");
			KeyboardUtil.showInput(et_password, this);
			et_password.requestFocus();
			return;
		}else if(!et_code.getText().toString().equals(code)){
			ToastUtils.showLongToast(this, "验证码不正确");
			KeyboardUtil.showInput(et_code, this);
			et_code.requestFocus();
			return;
		}
		modify();
	}
	private void modify(){
		// The keyboard is hidden before the wait dialog appears; the dialog is dismissed in
		// `dataFinish` whatever the result.
		closeInput();
		waitDialog = ConfigDialogManager.showWaitDialog(this, "提交中");
		waitDialog.show();
		MyAPI.updateUserPwd(et_phone.getText().toString(), et_password.getText().toString(), code,new ApiCallback() {
			
			@Override
			public void dataSuccess(String res) {
				RegisterBean bean = ServerDataDeal.decryptDataAndDeal(
						ModifyPasswordActivity.this, res, RegisterBean.class);
				// The screen closes only when the decoded response is non-null; otherwise it stays
				// open with no message from this callback.
				if (bean != null) {
					ToastUtils.showLongToast(ModifyPasswordActivity.this, "密码修改成功");
					ModifyPasswordActivity.this.finish();
				}
			}
			
			@Override
			public void dataFinish() {
				 waitDialog.dismiss();
			}
			
			@Override
			public void dataFailuer(int errorNo, String strMsg) {
				ToastUtils.showLongToast(ModifyPasswordActivity.this, "密码修改失败");
			}
		});
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		closeInput();
	}
	/**
	 * Hides the soft keyboard for all three fields; `onPause` and `modify()` call it so no field
	 * keeps it open.
	 */
	private void closeInput(){
		KeyboardUtil.hideInput(et_phone, this);
		KeyboardUtil.hideInput(et_code, this);
		KeyboardUtil.hideInput(et_password, this);
	}
}
