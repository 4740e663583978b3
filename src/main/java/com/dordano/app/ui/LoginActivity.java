/*
 * Login screen offering two modes on one layout, password and SMS code, switched by the two tabs
 * in widgetClick, which swap the visible input block and record the choice in isPassword. On
 * submit, commitLogin picks the password or code API from that flag and sends both through
 * loginHandler. On success, loginHandler passes the reply, plus any LoginGoToBean from the launch
 * intent, to Uitl.loginResponserHandler. Requesting an SMS code validates the phone, starts a 60
 * tick countdown in a TimerTextView and attaches a watcher that re-enables the request link when
 * the count reaches zero. READ_PHONE_STATE is requested in initView, and an explicit denial closes
 * the screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.mybean.LoginGoToBean;
import com.dordano.app.res.YanZhenMaRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TimerTextView;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.PermissionHelper;
import com.cp.mylibrary.utils.ValidateUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;


/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
	/**
	 * 该界面打开 所带的参数 String
	 */
	public final static String logingoToString="goToString";
	/**登录状态下进入其他界面 时多带的一个登录跳转JavaBean*/
	private LoginGoToBean loginGoToBean;
	@BindView(id = R.id.login_title)
	private TitleBarView login_title;
	/**账号密码登录*/
	@BindView(id = R.id.login_mima_lin, click = true)
	private LinearLayout login_mima_lin;
	/**账号密码小三角*/
	@BindView(id = R.id.login_mima_sanjiao)
	private ImageView login_mima_sanjiao;
	/**验证码登录*/
	@BindView(id = R.id.login_kuaijie_lin, click = true)
	private LinearLayout login_kuaijie_lin;
	/**验证码 小三角图片*/
	@BindView(id = R.id.login_kuaijie_sanjiao)
	private ImageView login_kuaijie_sanjiao;
	/**密码 登录  容器*/
	@BindView(id = R.id.login_mima_login_lin)
	private AutoLinearLayout login_mima_login_lin;
	/**
	 * Container for the SMS-code inputs; it is shown and hidden opposite login_mima_login_lin by
	 * the two tab cases in widgetClick.
	 */
	@BindView(id = R.id.login_kuaijie_login_rel)
	private RelativeLayout login_kuaijie_login_rel;
	@BindView(id = R.id.loging_commit, click = true)
	private Button loging_commit;
	@BindView(id = R.id.login_input_phone)
	private EditText login_input_phone;
	@BindView(id = R.id.login_input_pass)
	private EditText login_input_pass;
	@BindView(id = R.id.login_input_yanzhenma_text, click = true)
	private TextView login_input_yanzhenma_text;
	@BindView(id = R.id.login_input_code)
	private EditText login_input_code;
	@BindView(id = R.id.login_kuaijie_rel)
	private RelativeLayout login_kuaijie_rel;
	/**
	 * Countdown view, made visible only after a code request succeeds; its text reaching "0" is
	 * what restores the request link.
	 */
	@BindView(id = R.id.login_get_yanzhengma)
	private TimerTextView login_get_yanzhengma;
	@BindView(id = R.id.login_forgetpass, click = true)
	private TextView login_forgetpass;
	/**去注册*/
	@BindView(id = R.id.login_register, click = true)
	private TextView login_register;
	/**
	 * True selects the password API in commitLogin, false the SMS-code API; it starts true to
	 * match the password form shown first and only the two tab clicks change it.
	 */
	private boolean isPassword=true;
	/**验证码倒计时的内容监听*/
	private TextWatcher yanZhenMaWatcher;
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_login);
	}
	@Override
	protected void initView() {
		super.initView();
		login_title.setTitleBackFinshActivity(this);
		login_title.setTitleStr("登录");
		// The bundle is null when the screen is started without extras; loginGoToBean then stays
		// null and is forwarded as null to the response handler.
		Bundle bundle=getIntent().getExtras();
		LogUtil.log(LogUtil.TAG,LoginActivity.class+" 为空"+bundle);
		if (bundle!=null&&bundle.getSerializable(logingoToString)!=null){
			loginGoToBean=(LoginGoToBean)bundle.getSerializable(logingoToString);
		}
		// The height computed by Uitl.getTuiJianBannerHeight from 750 and 450 is applied to
		// login_kuaijie_rel; the cast assumes its parent is a LinearLayout and throws
		// ClassCastException otherwise.
		int height=Uitl.getTuiJianBannerHeight(750,450);
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) login_kuaijie_rel.getLayoutParams();
		layoutParams.height=height;
		login_kuaijie_rel.setLayoutParams(layoutParams);
		//默认显示的是密码登录
		login_forgetpass.setVisibility(View.VISIBLE);
		//如果没有授权该权限 去申请 读取手机状态的权限。。
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
			LogUtil.log(LogUtil.TAG, PermissionHelper.class + " 已经有了  读取手机状态   的权限!");
		} else {
			LogUtil.log(LogUtil.TAG, PermissionHelper.class + "  没有 读取手机状态  的权限!");
			// Request code 4 must match the case in onRequestPermissionsResult; the result arrives
			// later, after the system dialog closes.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 4);
		}
	}
	/**
	 * 在这个地方  重写方法    用来处理  运行时的权限申请结果！！
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		switch (requestCode) {
			case 4:
				//如果返回的数据 不等于零,那么就是拒绝
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(LoginActivity.this,"拒绝了权限",Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()){
			// Each tab case sets all five views, so the two modes never show together: arrow,
			// input block, and the forgot-password link, which is visible only in password mode.
			case R.id.login_kuaijie_lin://验证码登录
				login_kuaijie_sanjiao.setVisibility(View.VISIBLE);
				login_mima_sanjiao.setVisibility(View.INVISIBLE);
				login_mima_login_lin.setVisibility(View.GONE);
				login_kuaijie_login_rel.setVisibility(View.VISIBLE);
				login_forgetpass.setVisibility(View.GONE);
				isPassword=false;
				break;
			case R.id.login_mima_lin://密码登录
				login_kuaijie_sanjiao.setVisibility(View.INVISIBLE);
				login_mima_sanjiao.setVisibility(View.VISIBLE);
				login_mima_login_lin.setVisibility(View.VISIBLE);
				login_kuaijie_login_rel.setVisibility(View.GONE);
				login_forgetpass.setVisibility(View.VISIBLE);
				isPassword=true;
				break;
			case R.id.login_input_yanzhenma_text://获取验证码
				closeAllInput();
				// With no network nothing is sent and no dialog appears; the forgot-password and
				// submit cases use the same guard.
				if (NetworkUtil.isNetworkAvailable(this)){//网络可用
					//获取验证码
					getYanZhenMa();
				}
				break;
			case R.id.login_forgetpass://找回密码
				closeAllInput();
				if (NetworkUtil.isNetworkAvailable(this)){//网络可用
					MobclickAgent.onEvent(this,"注册界面进入忘记密码");
					UIHelper.showForgetPassActivity(this);
				}
				break;
			case R.id.loging_commit://登陆
				closeAllInput();
					if (NetworkUtil.isNetworkAvailable(this)){//网络可用
						commitLogin();
				}
				break;
			case R.id.login_register:
				UIHelper.showRegister(this);
				break;
		}
	}
	/**加载中的等待对话框*/
	private Dialog waitDialog;
	/**
	 * The loading dialog is kept in waitDialog so that loginHandler.dataFinish can dismiss it; the
	 * inputs are sent as typed, with no local checks.
	 */
	private void commitLogin() {
		waitDialog = ConfigDialogManager.showLoadingDialog(this,"登录中...");
		waitDialog.show();
		if (isPassword){
			MyAPI.checkPwdUser(login_input_phone.getText().toString(),login_input_pass.getText().toString(), loginHandler);
		}else {
			MyAPI.checkCodeUser2(this,login_input_phone.getText().toString(),login_input_code.getText().toString(), loginHandler);
		}
	}
	/**
	 * 登录接口的回调
	 */
	private ApiCallback loginHandler = new ApiCallback() {
		@Override
		public void dataSuccess(String data) {//登录返回成功！
			// The optional LoginGoToBean from the launch intent is forwarded so the handler can
			// act on it; it is null when the screen was opened without one.
			Uitl.getInstance().loginResponserHandler(LoginActivity.this, data,loginGoToBean);//处理返回的数据信息
		}
		@Override
		public void dataFinish() {//登录结束了
			// The dialog is closed only here, so both the success and the failure paths depend on
			// dataFinish being called.
			if (waitDialog!=null){
				waitDialog.dismiss();
			}
		}
		@Override
		public void dataFailuer(int i, String s) {//登陆返回出错了
			// A failure is only logged; the user sees nothing beyond the dialog closing.
			LogUtil.log(LogUtil.TAG, String.valueOf(RegisterActivity.class) + "   登录接口出错了，，  ，" + i + s);
		}

	};
	/**
	 * 从服务器获取到验证码
	 */
	private void getYanZhenMa() {
		// ValidateUtil.checkPhone gates the request; when it returns false, no dialog appears and
		// no request is sent.
		if (ValidateUtil.checkPhone(this,login_input_phone)) {
			//验证成功以后 提交成功以后
			waitDialog = ConfigDialogManager.showLoadingDialog(this, "提交中");
			waitDialog.show();
			// The second argument "2" is sent as given; LoginByCodeActivity passes "4" to the same
			// call.
			MyAPI.getMessageCode(login_input_phone.getText().toString(), "2", new ApiCallback() {//获取验证码
				@Override
				public void dataSuccess(String data) {
					LogUtil.log(LogUtil.TAG, String.valueOf(RegisterActivity.class)+" 拿验证码返回  "+data);
					YanZhenMaRes yanZhenMaRes= ServerDataDeal.decryptDataAndDeal(LoginActivity.this,data,YanZhenMaRes.class);
					// A null result from decryptDataAndDeal leaves the link clickable and starts
					// no countdown.
					if (yanZhenMaRes!=null){
							LogUtil.log(LogUtil.TAG, String.valueOf(RegisterActivity.class)+"  处理后的返回 ，");
								login_get_yanzhengma.setVisibility(View.VISIBLE);
								// The countdown runs for 60 ticks, and the link stays unclickable
								// until the watcher sees "0", so no second request can be made
								// meanwhile.
								login_get_yanzhengma.setTimes(60);
							login_input_yanzhenma_text.setText("秒后重新获取");
							login_input_yanzhenma_text.setClickable(false);
							if (!login_get_yanzhengma.isRun()) {
								login_get_yanzhengma.beginRun();
							}
							// Any watcher left from an earlier request is removed first, so
							// repeated requests do not stack watchers on the same view.
							if (yanZhenMaWatcher != null) {
								login_get_yanzhengma.removeTextChangedListener(yanZhenMaWatcher);
							}
							yanZhenMaWatcher = new TextWatcher() {
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {

								}

								@Override
								public void afterTextChanged(Editable s) {
									LogUtil.log(LogUtil.TAG, String.valueOf(RegisterActivity.class)+"内容化监听 "+s.toString()+",,"+login_get_yanzhengma.getText());
									// The full text is compared to "0", so this fires when the
									// count hits zero: the countdown view hides and the link
									// becomes clickable again.
									if (login_get_yanzhengma.getText().toString().equals("0")) {
										login_get_yanzhengma.setVisibility(View.GONE);
										login_input_yanzhenma_text.setText("获取验证码");
										login_input_yanzhenma_text.setClickable(true);
									}
								}
							};
							login_get_yanzhengma.addTextChangedListener(yanZhenMaWatcher);

					}
					LogUtil.log(LogUtil.TAG, LoginActivity.class+"请求回的信息"+data);
				}
				@Override
				public void dataFinish() {
					waitDialog.dismiss();
				}
				@Override
				public void dataFailuer(int i, String s) {
					LogUtil.log(LogUtil.TAG, String.valueOf(RegisterActivity.class) + "   登录接口出错了，，cccc  ，" + i + s);
				}
			});
		}
	}
	private void closeAllInput() {

	}

}
