/*
 * Lets a logged-in user view and edit a retirement plan. On start it reads a plan id and a record
 * id from the launching intent, loads the plan from the server, and copies its values and three
 * yes/no switches into the form. Each toggle keeps a string flag ("1" on, "0" off) that shows or
 * hides its section and is sent back on save. Saving is a chain: the submit button first has the
 * server judge the user's social-security base when that switch is on, then the spouse base when
 * both spouse switches are on. Only after each needed approval does commmitServer validate the
 * form, post every field, and close the screen on result code "0000".
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetRetireInfoBean;
import com.dordano.app.res.GetRetireInfoRes;
import com.dordano.app.res.GetSocialSecurityBaseJudgeRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ClickUtil;

/**
 * @description 养老计划详情设置
 */
public class YangLaoJiHuaActivity extends BaseActivity {

	/**
	 * Intent extra keys. setRootView reads both, so any caller starting this screen must put them
	 * in the extras.
	 */
	public static final String PLAN_ID = "plan_id";
	public static final String YANGLAO_ID = "yanglao_id";

	/**
	 * Plan id, sent with the load, base-judgement and save requests.
	 */
	private String plan_id = "";
	/**
	 * Record id, sent only with the save request through setId.
	 */
	private String yanglao_id = "";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_yanglaojihua);
		// getExtras is dereferenced directly, so the screen expects to be started with extras. A
		// missing key makes getString return null, which replaces the empty-string default.
		Bundle extras = getIntent().getExtras();
		this.plan_id = extras.getString(YangLaoJiHuaActivity.PLAN_ID);
		this.yanglao_id = extras.getString(YangLaoJiHuaActivity.YANGLAO_ID);
	}

	@Override
	protected void initView() {
		super.initView();
		activity_yanglaojihua_titlebar.setTitleStr("理财计划");
		activity_yanglaojihua_titlebar.setTitleBackFinshActivity(this);
		int height = Uitl.getTuiJianBannerHeight(750, 300);// 设置参考图宽高比
		// The cast requires the image's parent to be a LinearLayout; any other parent type throws
		// a ClassCastException here.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) yanglaojihua_top_img.getLayoutParams(); // 取顶部图片当前的布局参数
		linearParams.height = height;// 按宽高比设置图片高度
		yanglaojihua_top_img.setLayoutParams(linearParams); // 应用设置好的布局参数

		// Each listener mirrors its switch into the matching string flag and shows or hides the
		// block of fields it guards. The submit chain reads these flags, not the toggle widgets.
		yanglaojihua_shebao_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {

			@Override
			public void onToggle(boolean toggle) {
				if(toggle){
					yanglaojihua_shebao_ziji_lin.setVisibility(View.VISIBLE);
					ziJiSheBao = "1";
				}else{
					yanglaojihua_shebao_ziji_lin.setVisibility(View.GONE);
					ziJiSheBao = "0";
				}
			}
		});
		

		// Turning the spouse plan off does not reset peiOuSheBao. Each place that acts on the
		// spouse social-security flag therefore also requires peiOuPlan to be "1".
		yanglaojihua_peiou_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
			
			@Override
			public void onToggle(boolean toggle) {
				if(toggle){
					yanglaojihua_peiou_plan_line.setVisibility(View.VISIBLE);
					peiOuPlan = "1";
				}else{
					yanglaojihua_peiou_plan_line.setVisibility(View.GONE);
					peiOuPlan = "0";
				}
			}
		});

		yanglaojihua_peioushebao_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
	
			@Override
			public void onToggle(boolean toggle) {
				if(toggle){
					yanglaojihua_peioushebao_lin.setVisibility(View.VISIBLE);
					peiOuSheBao = "1";
				}else{
					yanglaojihua_peioushebao_lin.setVisibility(View.GONE);
					peiOuSheBao  = "0";
				}
			}
		});
		
		// Loading starts after the listeners are attached. fillUI sets the flags and visibilities
		// itself alongside each toggle's state.
		getServerData();
	}

	/****
	 * 网络获取计划详情
	 */
	private void getServerData() {
		// Without a logged-in user nothing is loaded, the form keeps its layout defaults, and all
		// three flags stay "0".
		if (getUserBase(this) != null) {
			// The isFinishing guard keeps the dialog from being shown or dismissed on a screen
			// that is already closing.
			if (!isFinishing()) {
				waitDialog.show();
			}
			MyAPI.getRetireInfo(getUserBase(this).getUserId(), plan_id, new ApiCallback() {
				@Override
				public void dataSuccess(String strData) {
					GetRetireInfoRes getRetireInfoRes = ServerDataDeal.decryptDataAndDeal(YangLaoJiHuaActivity.this,
							strData, GetRetireInfoRes.class);
					// A null parse result or null resultData leaves the form unfilled, so fillUI
					// only ever runs with getRetireInfoBean set.
					if (getRetireInfoRes != null) {
						if (getRetireInfoRes.getResultData() != null) {
							getRetireInfoBean = getRetireInfoRes.getResultData();
							fillUI();
						}
					}
				}

				@Override
				public void dataFinish() {
					if (!isFinishing()) {
						waitDialog.dismiss();
					}
				}

				// A failed load shows no message and leaves the form as laid out.
				@Override
				public void dataFailuer(int iNetworkState, String strNetworkErrorinfo) {
				}
			});
		}
	}

	/**
	 * The last plan loaded from the server. It is set only on the success path of getServerData
	 * and is read by fillUI.
	 */
	private GetRetireInfoBean getRetireInfoBean;

	private void fillUI() {
		// 输入范围限制
		Uitl.getInstance().limitInputNoOver(yanglaojihua_age_edittext, 99);
		Uitl.getInstance().limitInputNoOver(yanglaojihua_tuixiuage_edittext, 99);
		// Social-security paid years are capped at 50, while the age fields are capped at 99.
		Uitl.getInstance().limitInputNoOver(yanglaojihua_shebaoyear_edittext, 50);
		Uitl.getInstance().limitInputNoOver(yanglaojihua_peiou_age_edittext, 99);
		Uitl.getInstance().limitInputNoOver(yanglaojihua_peiou_tuixiuage_edittext, 99);
		Uitl.getInstance().limitInputNoOver(yanglaojihua_peiou_shebaoyear_edittext, 50);
		// The years-of-pension fields for the user and the spouse each get an upper limit of 50
		// here and a lower limit of 1 just below, bounding them to 1 through 50.
		Uitl.getInstance().limitInputNoOver(yanglaojihua_peiou_tuixiumoney_edittext, 50);
		Uitl.getInstance().limitInputNoOver(yanglaojihua_tuixiumoney_edittext, 50);
		Uitl.getInstance().limitInputNoLess(yanglaojihua_tuixiumoney_edittext, 1);
		Uitl.getInstance().limitInputNoLess(yanglaojihua_peiou_tuixiumoney_edittext, 1);
		// 填充服务器返回的数据
		Uitl.getInstance().setEditTextNot0(yanglaojihua_age_edittext, getRetireInfoBean.getAge());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_tuixiuage_edittext, getRetireInfoBean.getRetireAge());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_money_edittext, getRetireInfoBean.getIivingExpenses());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_tuixiumoney_edittext, getRetireInfoBean.getHowManyYears());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_shebaomoney_edittext, getRetireInfoBean.getBasePay());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_shebaoyear_edittext, getRetireInfoBean.getAlreadyPaid());
		
		Uitl.getInstance().setEditTextNot0(yanglaojihua_peiou_age_edittext, getRetireInfoBean.getSpouseAge());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_peiou_tuixiuage_edittext, getRetireInfoBean.getSpouseRetireAge());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_peiou_money_edittext, getRetireInfoBean.getSpouseIivingExpenses());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_peiou_tuixiumoney_edittext, getRetireInfoBean.getSpouseHowManyYears());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_peiou_shebaomoney_edittext, getRetireInfoBean.getSpouseBasePay());
		Uitl.getInstance().setEditTextNot0(yanglaojihua_peiou_shebaoyear_edittext, getRetireInfoBean.getSpouseAlreadyPaid());
		// 开关状态
		ziJiSheBao = getRetireInfoBean.getSocialSecurity();
		peiOuPlan = getRetireInfoBean.getIsSpouse();
		peiOuSheBao =getRetireInfoBean.getSpouseSocialSecurity();
		// For each switch, "1" turns it on and shows its block; any other value turns it off and
		// hides the block.
		if(ziJiSheBao.equals("1")){
			yanglaojihua_shebao_ziji_lin.setVisibility(View.VISIBLE);
			yanglaojihua_shebao_toggle.setToggleOn();
		}else{
			yanglaojihua_shebao_toggle.setToggleOff();
			yanglaojihua_shebao_ziji_lin.setVisibility(View.GONE);
		}
		if(peiOuPlan.equals("1")){
			yanglaojihua_peiou_plan_line.setVisibility(View.VISIBLE);
			yanglaojihua_peiou_toggle.setToggleOn();
			// The spouse social-security toggle is set only when the spouse plan is "1". Otherwise
			// peiOuSheBao keeps the server value, but its toggle and block are left untouched.
			if(peiOuSheBao.equals("1")){
				yanglaojihua_peioushebao_lin.setVisibility(View.VISIBLE);
				yanglaojihua_peioushebao_toggle.setToggleOn();
			}else{
				yanglaojihua_peioushebao_toggle.setToggleOff();
				yanglaojihua_peioushebao_lin.setVisibility(View.GONE);
			}
		}else{
			yanglaojihua_peiou_toggle.setToggleOff();
			yanglaojihua_peiou_plan_line.setVisibility(View.GONE);
		
		}
	}

	@BindView(id = R.id.activity_yanglaojihua_titlebar)
	private TitleBarView activity_yanglaojihua_titlebar;

	@BindView(id = R.id.yanglaojihua_top_img)
	private ImageView yanglaojihua_top_img;
	@BindView(id = R.id.yanglaojihua_age_edittext)
	private EditText yanglaojihua_age_edittext;
	@BindView(id = R.id.yanglaojihua_tuixiuage_edittext)
	private EditText yanglaojihua_tuixiuage_edittext;
	@BindView(id = R.id.yanglaojihua_money_edittext)
	private RadixPointLimitTwoEditText yanglaojihua_money_edittext;
	/**
	 * Whether the user pays social security. It stays "0" until the plan is loaded or the toggle
	 * is used.
	 */
	private String ziJiSheBao = "0";// 1 社保
	@BindView(id = R.id.yanglaojihua_shebao_toggle)
	private ToggleButton yanglaojihua_shebao_toggle;
	@BindView(id = R.id.yanglaojihua_shebao_ziji_lin)
	private LinearLayout yanglaojihua_shebao_ziji_lin;
	@BindView(id = R.id.yanglaojihua_shebaomoney_edittext)
	private RadixPointLimitTwoEditText yanglaojihua_shebaomoney_edittext;
	@BindView(id = R.id.yanglaojihua_shebaoyear_edittext)
	private EditText yanglaojihua_shebaoyear_edittext;
	@BindView(id = R.id.yanglaojihua_tuixiumoney_edittext)
	private EditText yanglaojihua_tuixiumoney_edittext;
	
	/**
	 * Gates the spouse field checks in commmitServer and, together with peiOuSheBao, the spouse
	 * base judgement.
	 */
	private String peiOuPlan = "0";// 1是 0否
	@BindView(id = R.id.yanglaojihua_peiou_toggle)
	private ToggleButton yanglaojihua_peiou_toggle;
	@BindView(id = R.id.yanglaojihua_peiou_plan_line)
	private LinearLayout yanglaojihua_peiou_plan_line;
	@BindView(id = R.id.yanglaojihua_peiou_age_edittext)
	private EditText yanglaojihua_peiou_age_edittext;
	@BindView(id = R.id.yanglaojihua_peiou_tuixiuage_edittext)
	private EditText yanglaojihua_peiou_tuixiuage_edittext;
	@BindView(id = R.id.yanglaojihua_peiou_money_edittext)
	private RadixPointLimitTwoEditText yanglaojihua_peiou_money_edittext;

	@BindView(id = R.id.yanglaojihua_peioushebao_toggle)
	private ToggleButton yanglaojihua_peioushebao_toggle;// 配偶社保
	private String peiOuSheBao = "0";// 配偶社保 1是 0否
	@BindView(id = R.id.yanglaojihua_peioushebao_lin)
	private LinearLayout yanglaojihua_peioushebao_lin;
	@BindView(id = R.id.yanglaojihua_peiou_shebaomoney_edittext)
	private RadixPointLimitTwoEditText yanglaojihua_peiou_shebaomoney_edittext;
	@BindView(id = R.id.yanglaojihua_peiou_shebaoyear_edittext)
	private EditText yanglaojihua_peiou_shebaoyear_edittext;
	@BindView(id = R.id.yanglaojihua_peiou_tuixiumoney_edittext)
	private EditText yanglaojihua_peiou_tuixiumoney_edittext;

	/**
	 * click = true sends taps on this button to widgetClick.
	 */
	@BindView(id = R.id.yanglaojihua_yanglao_commmit, click = true)
	private Button yanglaojihua_yanglao_commmit;

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// The submit button does not save directly. It starts yanZhenZiJiSheBao, which reaches
		// commmitServer only after any needed base judgements pass.
		switch (v.getId()) {
		case R.id.yanglaojihua_yanglao_commmit:
			yanZhenZiJiSheBao();
			break;
		}
	}

	/** 
	 *  网络提交
	 *************************/
	private void commmitServer() {
		// A tap that ClickUtil reports as too fast is logged and dropped, so no checks or request
		// run for it.
		if(ClickUtil.isFastDoubleClick()){
			LogUtil.log(LogUtil.TAG,YangLaoJiHuaActivity.class+" 重复提交");
			return;
		}
		// 做数据验证 
		// 1 判断当前年龄和退休年龄
		if (Uitl.stringEques00(yanglaojihua_age_edittext.getText().toString())) {
			ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入正确的年龄");
			return;
		}
		// Checks run in screen order and stop at the first rejected field, showing only that
		// field's message. No request is built while any of these checks fails.
		if (Uitl.stringEques00(yanglaojihua_tuixiuage_edittext.getText().toString())) {
			ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入正确的退休年龄");
			return;
		}
		if (Uitl.stringEques00(yanglaojihua_money_edittext.getText().toString())) {
			ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入正确的期望年生活支出");
			return;
		}
		// 退休年龄必须大于当前年龄
		if (StringUtils.toInt(yanglaojihua_age_edittext.getText().toString()) >= StringUtils
				.toInt(yanglaojihua_tuixiuage_edittext.getText().toString())) {
			// A current age equal to or above the retirement age is rejected.
			ToastUtils.showToast(YangLaoJiHuaActivity.this, "退休年龄必须大于当前年龄");
			return;
		}
		
		// The request is built only after the user checks pass, but the spouse checks below can
		// still return before anything is sent.
		PageNowEncryData encryData  = new PageNowEncryData();
		encryData.setUserId(getUserBase(this).getUserId());
		encryData.setAge(yanglaojihua_age_edittext.getText().toString());
		encryData.setRetireAge(yanglaojihua_tuixiuage_edittext.getText().toString());
		encryData.setIivingExpenses(yanglaojihua_money_edittext.getText().toString());
		encryData.setPlanId(plan_id);
		encryData.setSocialSecurity(ziJiSheBao);
		// When the spouse plan is on, the user's own years-of-pension field also becomes required,
		// checked below with the spouse fields.
		encryData.setIsSpouse(peiOuPlan);
		// 验证配偶
		if (peiOuPlan.equals("1")) {
			// 本人要准备多少年退休金
			if (Uitl.stringEques00(yanglaojihua_tuixiumoney_edittext.getText().toString())) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入准备多少年退休金");
				return;
			}
			// 验证配偶信息
			if (Uitl.stringEques00(yanglaojihua_peiou_age_edittext.getText().toString())) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入配偶正确的年龄");
				return;
			}
			if (Uitl.stringEques00(yanglaojihua_peiou_tuixiuage_edittext.getText().toString())) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入配偶正确的退休年龄");
				return;
			}
			// 退休年龄必须大于当前年龄
			if (StringUtils.toInt(yanglaojihua_peiou_age_edittext.getText().toString()) > StringUtils
					.toInt(yanglaojihua_peiou_tuixiuage_edittext.getText().toString())) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "退休年龄必须大于当前年龄");
				return;
			}
			if (Uitl.stringEques00(yanglaojihua_peiou_money_edittext.getText().toString())) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入配偶正确的期望年生活支出");
				return;
			}
		    
			if (Uitl.stringEques00(yanglaojihua_peiou_tuixiumoney_edittext.getText().toString())) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入为配偶准备多少年退休金");
				return;
			}
		}
		// 配偶社保数据验证
		if (peiOuSheBao.equals("1") && peiOuPlan.equals("1")) {
			// Once the server has approved the spouse base, this flag is true and these two field
			// checks are skipped. On the path through yanZhenPeiOuSheBao, it is set to true just
			// before this method runs.
			if(!peiOuSheBaoJiShu){
				if (Uitl.stringEques00(yanglaojihua_peiou_shebaoyear_edittext.getText().toString())) {
					ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入配偶正确的社保已缴年限");
					return;
				}
				if (Uitl.stringEques00(yanglaojihua_peiou_shebaomoney_edittext.getText().toString())) {
					ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入配偶正确的社保缴纳基数");
					return;
				}
			}
		}
		// Every social-security and spouse field is sent as typed, whatever the toggles show; the
		// flags go in the same request.
		encryData.setAlreadyPaid(yanglaojihua_shebaoyear_edittext.getText().toString());
		encryData.setSpouseRetireAge(yanglaojihua_peiou_tuixiuage_edittext.getText().toString());
		encryData.setSpouseIivingExpenses(yanglaojihua_peiou_money_edittext.getText().toString());
		encryData.setSpouseSocialSecurity(peiOuSheBao);
		encryData.setSpouseAlreadyPaid(yanglaojihua_peiou_shebaoyear_edittext.getText().toString());
		encryData.setSpouseAge(yanglaojihua_peiou_age_edittext.getText().toString());
		encryData.setHowManyYears(yanglaojihua_tuixiumoney_edittext.getText().toString());
		encryData.setSpouseHowManyYears(yanglaojihua_peiou_tuixiumoney_edittext.getText().toString());
		encryData.setBasePay(yanglaojihua_shebaomoney_edittext.getText().toString());
		encryData.setSpouseBasePay(yanglaojihua_peiou_shebaomoney_edittext.getText().toString());
		encryData.setId(yanglao_id);

		MyAPI.editRetireInfo(encryData, new ApiCallback() {
			@Override
			public void dataSuccess(String strData) {
				// Only result code "0000" closes the screen. Any other code keeps the form open
				// with its current input.
				if (ServerDataDeal.decryptDataRes(YangLaoJiHuaActivity.this, strData).getData().getResultCode()
						.equals("0000")) {
					finish();
				}
			}

			// No wait dialog is shown for the save request itself, so there is nothing to dismiss
			// here.
			@Override
			public void dataFinish() {

			}

			@Override
			public void dataFailuer(int iNetworkState, String strNetworkErrorinfo) {
				// A failed save is logged and a message is shown to the user.
				LogUtil.log(LogUtil.TAG, YangLaoJiHuaActivity.class + "    editRetireInfo   出问题了  " +iNetworkState
						+strNetworkErrorinfo);
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "网络异常，请稍后重试");
			}
		});
	}

	/**
	 * Outcome of the latest server judgement of the user's base: true after status "1", false
	 * after any other status.
	 */
	private boolean ziJiSheBaoJiShu = false;
	/**
	 * The same for the spouse base. commmitServer reads it to decide whether to skip the spouse
	 * social-security field checks.
	 */
	private boolean peiOuSheBaoJiShu = false;
	/**
	 * Start of the submit chain. If the user pays social security, the base goes to the server for
	 * judgement first. The spouse base is judged next when peiOuSheBao and peiOuPlan are "1", and only then does
	 * commmitServer run. Nothing happens without a logged-in user.
	 */
	private void yanZhenZiJiSheBao(){
		if (getUserBase(this) != null) {
			// 判断自己是否缴纳社保
			if (ziJiSheBao.equals("1")) {
				// Both of the user's social-security fields must pass before the base is sent for
				// judgement. Only the base amount goes into the request, as money, together with
				// the user and plan ids.
				if (Uitl.stringEques00(yanglaojihua_shebaomoney_edittext.getText().toString())||
						Uitl.stringEques00(yanglaojihua_shebaoyear_edittext.getText().toString())) {
					ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入正确的社保基数和已缴年限");
					return;
				}
					PageNowEncryData data = new PageNowEncryData();
					data.setUserId(getUserBase(this).getUserId());
					data.setPlanId(plan_id);
					data.setMoney(yanglaojihua_shebaomoney_edittext.getText().toString());
					if (!isFinishing()) {
						waitDialog.show();
					}
					MyAPI.getSocialSecurityBaseJudge(data, new ApiCallback() {
						@Override
						public void dataSuccess(String strData) {
							GetSocialSecurityBaseJudgeRes information = ServerDataDeal
									.decryptDataAndDeal(YangLaoJiHuaActivity.this, strData, GetSocialSecurityBaseJudgeRes.class);
							// Status "1" approves the base and continues the chain. Any other
							// status clears the flag and shows the server's message, and nothing
							// is saved.
							if (information != null && information.getResultData().getStatus().equals("1")) {
								ziJiSheBaoJiShu = true;
								// Example: with ziJiSheBao "1", peiOuPlan "1" and peiOuSheBao "0",
								// an approval goes straight to commmitServer and skips the spouse
								// judgement.
								if(peiOuSheBao.equals("1") && peiOuPlan.equals("1")){
									yanZhenPeiOuSheBao();
								}else{
									// 直接提交
									commmitServer();
								}
							}else{
								ziJiSheBaoJiShu = false;
								if (information != null) {
									ToastUtils.showToast(YangLaoJiHuaActivity.this,information.getResultData().getMessage());
								}
							}
						}

						@Override
						public void dataFinish() {
							if (!isFinishing()) {
								waitDialog.dismiss();
							}
						}

						@Override
						public void dataFailuer(int iNetworkState, String strNetworkErrorinfo) {
							// A failed judgement request shows a network message and stops the
							// chain; ziJiSheBaoJiShu keeps its earlier value.
							ToastUtils.showToast(YangLaoJiHuaActivity.this, "网络异常，请稍后重试");
						}
					});
			}else{
				// The spouse judgement runs only when peiOuSheBao and peiOuPlan are both "1".
				if(peiOuSheBao.equals("1") && peiOuPlan.equals("1")){
					yanZhenPeiOuSheBao();
				}else{
					// 直接提交
					commmitServer();
				}
			}
		}
	}
	/**
	 * Spouse step of the chain: checks both spouse social-security fields, has the server judge
	 * the spouse base, and saves only on status "1". Any other status clears peiOuSheBaoJiShu and
	 * ends the chain without a message.
	 */
	private void yanZhenPeiOuSheBao(){
		LogUtil.log(LogUtil.TAG,YangLaoJiHuaActivity.class+"验证配偶社保 ");
		if (getUserBase(this) != null) {
			// 判断配偶社保
			if (Uitl.stringEques00(yanglaojihua_peiou_shebaomoney_edittext.getText().toString())||
					Uitl.stringEques00(yanglaojihua_peiou_shebaoyear_edittext.getText().toString()) ) {
				ToastUtils.showToast(YangLaoJiHuaActivity.this, "请输入配偶正确的社保基数和已缴年限");
				return;
			}
			PageNowEncryData data = new PageNowEncryData();
			data.setUserId(getUserBase(this).getUserId());
			data.setPlanId(plan_id);
			// As in the user step, only the spouse base amount is sent for judgement, together
			// with the user and plan ids.
			data.setMoney(yanglaojihua_peiou_shebaomoney_edittext.getText().toString());
			if (!isFinishing()) {
				waitDialog.show();
			}
			MyAPI.getSocialSecurityBaseJudge(data, new ApiCallback() {
				@Override
				public void dataSuccess(String strData) {
					GetSocialSecurityBaseJudgeRes information = ServerDataDeal.decryptDataAndDeal(
							YangLaoJiHuaActivity.this, strData, GetSocialSecurityBaseJudgeRes.class);
					if (information != null && information.getResultData().getStatus().equals("1")) {
						// 直接提交
						peiOuSheBaoJiShu = true;
						commmitServer();
					}else{
						peiOuSheBaoJiShu = false;
					}
				}

				@Override
				public void dataFinish() {
					if (!isFinishing()) {
						waitDialog.dismiss();
					}
				}

				@Override
				public void dataFailuer(int iNetworkState, String strNetworkErrorinfo) {
					// As with the user judgement, a failed request shows a network message and
					// nothing is saved.
					ToastUtils.showToast(YangLaoJiHuaActivity.this, "网络异常，请稍后重试");
				}
			});
		}
	}
}
