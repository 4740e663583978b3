/*
 * Drives phone-number registration: the user requests an SMS code, types it with a password, and
 * on success is logged in straight away. Tapping the get-code view validates the phone number,
 * starts a 60-second countdown on the TimerTextView through small(), and asks the server for the
 * code, which is kept in the code field. big() resets the button when the countdown text reaches
 * "0s" or the request fails. sure() checks the fields in a fixed order and compares the typed code
 * with the stored one. register() then creates the account and chains a password login whose
 * result goes to loginHandler, while canGetCode and code carry state between these steps.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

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
import com.dordano.app.res.LoginRes;
import com.dordano.app.res.RegisterRes;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.KeyboardUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class RegisterActivity2 extends BaseActivity {

	@BindView(id = R.id.et_password)
	private EditText et_password;
	@BindView(id = R.id.tv_get_code, click = true)
	private TimerTextView tv_get_code;
	@BindView(id = R.id.tv_sure, click = true)
	private TextView tv_sure;
	@BindView(id = R.id.et_phone)
	private EditText et_phone;
	@BindView(id = R.id.et_code)
	private EditText et_code;
	@BindView(id = R.id.view_title)
	private TitleBarView view_title;
	@BindView(id = R.id.tv_user_agreement, click = true)
	private TextView tv_user_agreement;
	
	/**
	 * True while the get-code button is idle; small() clears it and big() sets it back, so sure()
	 * also reads it as "no countdown is running".
	 */
	private boolean canGetCode=true;
	/**
	 * Code returned by the server for the last request; stays empty until a response with result
	 * data arrives, and sure() compares the typed code against it.
	 */
	private String code="";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_register2);
	}
	
	@Override
	protected void initView() {
		super.initView();
		view_title.setTitleBackFinshActivity(this);
		view_title.setTitleStr("注册");
		// Each field gets its own keyboard action so onKeyListener can move focus phone, then
		// code, then password, and submit from the password field.
		et_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et_phone.setOnEditorActionListener(onKeyListener);
		et_code.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		et_code.setOnEditorActionListener(onKeyListener);
		et_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
		et_password.setOnEditorActionListener(onKeyListener);
		// The timer view's own text is watched, so each tick written by the countdown passes
		// through afterTextChanged below.
		tv_get_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String input=tv_get_code.getText().toString();
				// A purely numeric tick such as "42" is shown as "42s".
				if(input!=null&&!input.equals("")&&Uitl.isNumeric(input)){
					int a=Integer.parseInt(input);
					tv_get_code.setText(a+"s");
				}
				// When the countdown reaches "0s" the button is restored so another code can be
				// requested.
				if(tv_get_code.getText().toString().equals("0s")){
					big();
				}
				
			}
		});
	}
	
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.tv_get_code:
			// Taps are ignored during a countdown or without a network; getCode() repeats the
			// canGetCode check itself.
			if(canGetCode){
				if (NetworkUtil.isNetworkAvailable(this)) {
					getCode();
				}
			}
			break;
		case R.id.tv_sure:
			sure();
			break;
		case R.id.tv_user_agreement:
			// Hides any open keyboard before opening the agreement page in a web view.
			closeInput();
			UIHelper.showWebView(this, "用户协议", "http://webapp.example/new/content/agreement.html",
					"", "", "", "", "", "", "");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns true only for the actions it handles, so other actions fall back to the editor's
	 * default behaviour; DONE from any of the three fields submits.
	 */
	private OnEditorActionListener onKeyListener=new OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v,int actionId, KeyEvent event) {
			boolean result=false;
			if(actionId==EditorInfo.IME_ACTION_DONE){
				sure();
				result=true;
			}else if(actionId==EditorInfo.IME_ACTION_NEXT&&v.getId()==R.id.et_phone){
				et_code.requestFocus();
				result=true;
			}else if(actionId==EditorInfo.IME_ACTION_NEXT&&v.getId()==R.id.et_code){
				et_password.requestFocus();
				result=true;
			}
			return result;
		}
	};
	
	/**
	 * Ends a countdown: stops the timer, re-enables requests and restores the idle label and
	 * background; called both at "0s" and when the code request fails.
	 */
	private void big(){
		tv_get_code.stopTimer();
		canGetCode=true;
		tv_get_code.setText("获取验证码");
		tv_get_code.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_get_code));
	}
	
	/**
	 * 开始验证码计时
	 * 
	 */
	private void small(){
		// Locks the button first so repeat taps are ignored, then shows "59s" at once while the
		// timer is set to 60; the timer is started only if it is not already running.
		canGetCode=false;
		tv_get_code.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_get_code2));
		tv_get_code.setText(59+"s");
		tv_get_code.setTimes(60);
		if(!tv_get_code.isRunning()){
			tv_get_code.startTimer();
		}
	}
	
	/**
	 * 获取验证码，同时进行交互验证，是否可以获取验证码
	 * 
	 */
	private void getCode(){
		// Repeats the guard from widgetClick so a direct call during a countdown does nothing.
		if(!canGetCode){
			return;
		}
		if(StringUtils.isEmpty(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入您的的手机号");
			KeyboardUtils.showSoftInput(et_phone,this);
			et_phone.requestFocus();
			return;
		}
		if(!StringUtils.isMobile(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入正确的手机号");
			KeyboardUtils.showSoftInput(et_phone,this);
			et_phone.requestFocus();
			return;
		}
		// The countdown starts before the request, so the button stays locked while the call is in
		// flight; dataFailuer calls big() to unlock it.
		small();//进行倒计时
		
		
		MyAPI.getMessageCode(et_phone.getText().toString(), "1", new ApiCallback() {
			
			@Override
			public void dataSuccess(String response) {
				YanZhenMaRes bean=ServerDataDeal.decryptDataAndDeal(RegisterActivity2.this, response, YanZhenMaRes.class);
				if(bean!=null){
					if(bean.getResultData()!=null){
						LogUtil.e(LogUtil.TAG, RegisterActivity2.class+"  处理后的返回 ，");
						// Stores the server's code as a string; when result data is null the
						// previous value, empty if none was received, stays in place.
						code=""+bean.getResultData().getCode();
					}
				}
			}
			
			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}
			
			@Override
			public void dataFailuer(int errorNo, String strMsg) {
				ToastUtils.showLongToast(RegisterActivity2.this, "获取验证码失败，请重试");
				big();
			}
		});
		
		
	}
	
	/**
	 * 完成注册动作
	 * 
	 */
	private void sure(){
		// Checks run in order: phone present, phone format, code requested, code typed, password
		// typed, code matches; the first failure shows a toast and, for field errors, focuses that
		// field with the keyboard.
		if(StringUtils.isEmpty(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入您的的手机号");
			KeyboardUtils.showSoftInput(et_phone,this);
			et_phone.requestFocus();
			return;
		}
		if(!StringUtils.isMobile(et_phone.getText().toString())){
			ToastUtils.showLongToast(this, "请输入正确的手机号");
			KeyboardUtils.showSoftInput(et_phone,this);
			et_phone.requestFocus();
			return;
		}
		// Blocks only when no countdown is running and no code is stored; during a countdown with
		// the response still pending, code is empty, so a typed code fails the match below
		// instead.
		if(canGetCode&&code.equals("")){
			ToastUtils.showLongToast(this, "请先获取验证码");
			return;
		}
		if(StringUtils.isEmpty(et_code.getText().toString())){
			ToastUtils.showLongToast(this, "请输入验证码");
			KeyboardUtils.showSoftInput(et_code,this);
			et_code.requestFocus();
			return;
		}
		
		if(StringUtils.isEmpty(et_password.getText().toString())){
			ToastUtils.showLongToast(this, "请输入密码");
			KeyboardUtils.showSoftInput(et_password,this);
			et_password.requestFocus();
			return;
		}
		// Exact string match against the stored server code, e.g. typed "1234" passes only if the
		// server returned 1234.
		if(!et_code.getText().toString().equals(code)){
			ToastUtils.showLongToast(this, "验证码不正确");
			KeyboardUtils.showSoftInput(et_code,this);
			et_code.requestFocus();
			return;
		}
		
		closeInput();//关闭软件盘
		
		
		register();
	}
	
	private void register(){
		// The dialog stays up across registration and the follow-up login; this callback's
		// dataFinish is empty, so it is dismissed here on failure or a null parse, or by
		// loginHandler's dataFinish.
		waitDialog.show();
		MyAPI.registerUser2(this, et_phone.getText().toString(), et_password.getText().toString(),
				et_code.getText().toString(), new ApiCallback() {
					
					@Override
					public void dataSuccess(String response) {
						RegisterRes bean=ServerDataDeal.decryptDataAndDeal(RegisterActivity2.this, response, RegisterRes.class);
						if(bean!=null){
							ToastUtils.showLongToast(RegisterActivity2.this, "注册成功");
							
							
							// A successful registration immediately logs in with the same phone
							// and password, handing the result to loginHandler.
							MyAPI.checkPwdUser(et_phone.getText().toString(), et_password.getText().toString(),
									loginHandler);
						}else{
							waitDialog.dismiss();
						}
					}
					
					@Override
					public void dataFinish() {
						
					}
					
					@Override
					public void dataFailuer(int errorNo, String strMsg) {
						LogUtil.e(LogUtil.TAG, RegisterActivity2.class+" 注册接口出错了，， "+errorNo+strMsg);
						waitDialog.dismiss();
						ToastUtils.showLongToast(RegisterActivity2.this, "注册失败，请重试");
					}
				});
	}
	
	/**
	 * Completes the automatic login: the raw response goes to the shared login handler, and when
	 * the parsed authFinancialPlanner value is "0" the financial-planner certification screen
	 * opens next.
	 */
	private ApiCallback loginHandler=new ApiCallback() {
		
		@Override
		public void dataSuccess(String response) {
			LoginRes loginResponse=ServerDataDeal.decryptDataAndDeal(RegisterActivity2.this,
					response, LoginRes.class);
			if(loginResponse!=null&&loginResponse.getResultData()!=null){
				Uitl.getInstance().loginResponserHandler(RegisterActivity2.this, response, null);
				if(loginResponse.getResultData().getAuthFinancialPlanner().equals("0")){
					UIHelper.showLiCaiShiRenZhengActivity2(RegisterActivity2.this);
				}
				
			}
		}
		
		@Override
		public void dataFinish() {
			if(waitDialog!=null){
				waitDialog.dismiss();
			}
		}
		
		@Override
		public void dataFailuer(int errorNo, String strMsg) {
			
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever this screen leaves the foreground.
		closeInput();
	}
	
	/**
	 * Hides the keyboard for each of the three fields, whichever one holds focus.
	 */
	private void closeInput(){
		//隐藏键盘
		KeyboardUtils.hideSoftInput(et_phone,this);
		KeyboardUtils.hideSoftInput(et_code,this);
		KeyboardUtils.hideSoftInput(et_password,this);
	}
}
