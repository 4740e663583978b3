/*
 * Form for a financial plan's yearly income and spending, tied to the plan_id extra. initView sets
 * the title and three coloured "not included" notes, then getBaseInfo loads any saved figures;
 * fillUI copies them into the eight fields only when annual expenditure is present. The next
 * button, or the IME "next" action on the expenditure field, runs commitServer. It blocks repeat
 * submits, requires work income and expenditure, and posts all eight values. On result code "0000"
 * it opens the ZiChanFuZhai screen for the same plan and finishes. Two arrow icons collapse and
 * expand the income and expense groups.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.GetIncomeExpensesInfoBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetIncomeExpensesInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.DoubleClickUtil;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 理财 收入资料填写
 * 
 */
public class ShouRuZiLiaoTianXieActivity extends BaseActivity {

	@BindView(id = R.id.activity_shouruziliaotianxie_titlebar)
	private TitleBarView activity_shouruziliaotianxie_titlebar;

	@BindView(id = R.id.shouruziliaotianxie_licai_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_licai_edittext;

	@BindView(id = R.id.shouruziliaotianxie_qita_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_qita_edittext;

	@BindView(id = R.id.shouruziliaotianxie_bubaokuo_dai)
	private TextView shouruziliaotianxie_bubaokuo_dai;

	@BindView(id = R.id.shouruziliaotianxie_bubaokuo_yangche)
	private TextView shouruziliaotianxie_bubaokuo_yangche;

	@BindView(id = R.id.shouruziliaotianxie_bubaokuo_jiaoyu)
	private TextView shouruziliaotianxie_bubaokuo_jiaoyu;

	/**
	 * click = true sends taps on this button, and on the two arrow icons below, to widgetClick.
	 */
	@BindView(id = R.id.shouruziliaotianxie_next, click = true)
	private Button shouruziliaotianxie_next;

	@BindView(id = R.id.shouruziliaotianxie_work_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_work_edittext;

	@BindView(id = R.id.shouruziliaotianxie_work_zhichu_sanjiao, click = true)
	private ImageView shouruziliaotianxie_work_zhichu_sanjiao;

	@BindView(id = R.id.shouruziliaotianxie_work_shouru_sanjiao, click = true)
	private ImageView shouruziliaotianxie_work_shouru_sanjiao;

	@BindView(id = R.id.shouruziliaotianxie_work_shouru_lin)
	private LinearLayout shouruziliaotianxie_work_shouru_lin;

	@BindView(id = R.id.shouruziliaotianxie_work_zhichu_lin)
	private LinearLayout shouruziliaotianxie_work_zhichu_lin;

	@BindView(id = R.id.shouruziliaotianxie_zhichu_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_zhichu_edittext;

	@BindView(id = R.id.shouruziliaotianxie_education_expond_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_education_expond_edittext;

	@BindView(id = R.id.shouruziliaotianxie_manage_money_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_manage_money_edittext;

	@BindView(id = R.id.shouruziliaotianxie_insurance_money_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_insurance_money_edittext;

	@BindView(id = R.id.shouruziliaotianxie_rent_edittext)
	private RadixPointLimitTwoEditText shouruziliaotianxie_rent_edittext;

	/**
	 * Extra key for the plan id. initView reads it, both server calls send it, and it is passed on
	 * to the next screen after a successful save.
	 */
	public static final String PLAN_ID = "plan_id";
	private String plan_id = "";

	/**
	 * Last record loaded from the server, kept only so fillUI can read it.
	 */
	private GetIncomeExpensesInfoBean getIncomeExpensesInfoBean;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_shouruziliaotianxie);
	}

	@Override
	protected void initView() {
		super.initView();
		activity_shouruziliaotianxie_titlebar.setTitleStr(getResources()
				.getString(R.string.licaiguihua_title));
		activity_shouruziliaotianxie_titlebar.setTitleBackFinshActivity(this);
		// The intent must carry an extras bundle with the plan id.
		plan_id = getIntent().getExtras().getString(PLAN_ID);
		// The three notes share the " * 不包括" prefix. Each pairs it with one excluded kind of
		// spending and the same two colour strings.
		String str1 = " * 不包括";
		String str2 = "房贷、车贷等各种还贷支出;";
		TextStyleUtils.setTwoColorText(shouruziliaotianxie_bubaokuo_dai, str1,
				str2, "#29a7e1", "#333333");
		String str3 = " * 不包括";
		String str4 = "养车费用的相关支出;";
		TextStyleUtils.setTwoColorText(shouruziliaotianxie_bubaokuo_yangche,
				str3, str4, "#29a7e1", "#333333");
		String str5 = " * 不包括";
		String str6 = "子女教育的支出。";
		TextStyleUtils.setTwoColorText(shouruziliaotianxie_bubaokuo_jiaoyu,
				str5, str6, "#29a7e1", "#333333");
		getBaseInfo();
	}

	/**
	 * 获取之前的收入资料
	 */
	private void getBaseInfo() {
		// Without a logged-in user nothing is loaded and the form starts empty.
		User userInfo = UserManageUtil.getLoginUser(this);
		if (userInfo != null) {
			waitDialog.show();
			MyAPI.getIncomeExpensesInfo(userInfo.getUserId(), plan_id,
					new ApiCallback() {

						@Override
						public void dataSuccess(String dataJson) {
							GetIncomeExpensesInfoRes res = ServerDataDeal
									.decryptDataAndDeal(ShouRuZiLiaoTianXieActivity.this, dataJson,
											GetIncomeExpensesInfoRes.class);
							if (res != null) {
								getIncomeExpensesInfoBean = res.getResultData();
								// Prefill depends on annual expenditure alone. A record with other
								// values but a null expenditure leaves every field blank.
								if (getIncomeExpensesInfoBean != null&&getIncomeExpensesInfoBean.getAnnualExpenditure()!=null) {
									fillUI();
								}
							}
						}

						@Override
						public void dataFinish() {
							waitDialog.dismiss();
						}

						@Override
						public void dataFailuer(int code, String server_message) {
							LogUtil.logError(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + "     getIncomeExpensesInfo 接口出问题了，" + code
									+ server_message);
						}
					});
		}
	}

	/**
	 * Copies the loaded values into the fields; the rent field gets getRentIncome. The IME
	 * listener is attached only here, so the keyboard "next" submit on the expenditure field works
	 * only after a prefill.
	 */
	private void fillUI() {
		shouruziliaotianxie_work_edittext
				.setText(getIncomeExpensesInfoBean.getAnnualIncome());
		shouruziliaotianxie_licai_edittext
				.setText(getIncomeExpensesInfoBean.getFinancialIncome());
		shouruziliaotianxie_qita_edittext
				.setText(getIncomeExpensesInfoBean.getOtherIncome());
		shouruziliaotianxie_zhichu_edittext
				.setText(getIncomeExpensesInfoBean.getAnnualExpenditure());
		shouruziliaotianxie_education_expond_edittext
				.setText(getIncomeExpensesInfoBean.getEducationExpend());
		shouruziliaotianxie_manage_money_edittext
				.setText(getIncomeExpensesInfoBean.getFinancialExpend());
		shouruziliaotianxie_insurance_money_edittext
				.setText(getIncomeExpensesInfoBean.getInsuranceExpend());
		shouruziliaotianxie_rent_edittext
				.setText(getIncomeExpensesInfoBean.getRentIncome());
		shouruziliaotianxie_zhichu_edittext
				.setOnEditorActionListener(onKeyListener);
	}

	/**
	 * Only IME_ACTION_NEXT is consumed: it calls Uitl.showInputKey with the field, then submits,
	 * and returns true. Any other action returns false so the default handling still runs.
	 */
	private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int keyCode, KeyEvent arg2) {
			boolean handled = false;
			if (keyCode == EditorInfo.IME_ACTION_NEXT) {
				Uitl.getInstance().showInputKey(
						ShouRuZiLiaoTianXieActivity.this, v);
				commitServer();
				handled = true;
			}
			return handled;
		}
	};

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// Toggle: hiding the group shows sanjiao_up and showing it shows sanjiao_down. The expense
		// arrow below follows the same rule.
		case R.id.shouruziliaotianxie_work_shouru_sanjiao:
			if (shouruziliaotianxie_work_shouru_lin.getVisibility() == View.VISIBLE) {
				shouruziliaotianxie_work_shouru_lin.setVisibility(View.GONE);
				shouruziliaotianxie_work_shouru_sanjiao
						.setImageResource(R.drawable.sanjiao_up);
			} else {
				shouruziliaotianxie_work_shouru_lin.setVisibility(View.VISIBLE);
				shouruziliaotianxie_work_shouru_sanjiao
						.setImageResource(R.drawable.sanjiao_down);
			}
			break;
		case R.id.shouruziliaotianxie_work_zhichu_sanjiao:
			if (shouruziliaotianxie_work_zhichu_lin.getVisibility() == View.VISIBLE) {
				shouruziliaotianxie_work_zhichu_lin.setVisibility(View.GONE);
				shouruziliaotianxie_work_zhichu_sanjiao
						.setImageResource(R.drawable.sanjiao_up);
			} else {
				shouruziliaotianxie_work_zhichu_lin.setVisibility(View.VISIBLE);
				shouruziliaotianxie_work_zhichu_sanjiao
						.setImageResource(R.drawable.sanjiao_down);
			}
			break;
		case R.id.shouruziliaotianxie_next:
			commitServer();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交数据
	 */
	private void commitServer() {
		// The same guard covers both submit paths, the button and the IME action, so two quick
		// triggers send only one request.
		if (DoubleClickUtil.isRepeatCommit()) {
			LogUtil.logError(LogUtil.TAG, JiChuZiLiaoTianXieActivity.class + " 重复提交");
			return;
		}
		String shouru_work = shouruziliaotianxie_work_edittext.getText()
				.toString();
		String licai_money = shouruziliaotianxie_licai_edittext.getText()
				.toString();
		String qita_money = shouruziliaotianxie_qita_edittext.getText()
				.toString();
		String expend_money = shouruziliaotianxie_zhichu_edittext.getText()
				.toString();
		String rent_money = shouruziliaotianxie_rent_edittext.getText()
				.toString();
		String education_money = shouruziliaotianxie_education_expond_edittext
				.getText().toString();
		String manage_money = shouruziliaotianxie_manage_money_edittext
				.getText().toString();
		String insurance_money = shouruziliaotianxie_insurance_money_edittext
				.getText().toString();
		// Only work income and annual expenditure are checked, with Uitl.stringEques00. The other
		// six fields are sent as typed, even when empty.
		if (Uitl.stringEques00(shouru_work)
				|| Uitl.stringEques00(expend_money)) {
			ToastUtils.showLongToast(ShouRuZiLiaoTianXieActivity.this,
					R.string.wan_shan_zi_liao);
			return;
		}
		// With no logged-in user the method returns without a request or a message.
		User userInfo = UserManageUtil.getLoginUser(this);
		if (userInfo != null) {
			waitDialog.show();
			// The argument order differs from the field order above: work income, expenditure,
			// licai, qita, rent, education, manage, insurance.
			MyAPI.addIncomeExpensesInfo(userInfo.getUserId(), plan_id,
					shouru_work, expend_money, licai_money, qita_money,
					rent_money, education_money, manage_money, insurance_money,
					new ApiCallback() {

						@Override
						public void dataSuccess(String dataJson) {
							// Only the result code "0000" leads on to the next screen. Any other
							// code keeps the user on this form with no message.
							if (ServerDataDeal.decryptDataRes(ShouRuZiLiaoTianXieActivity.this, dataJson)
									.getData().getResultCode()
									.equals("0000")) {
								UIHelper.showZiChanFuZhaiActivity(ShouRuZiLiaoTianXieActivity.this, plan_id);
								finish();
							}
						}

						@Override
						public void dataFinish() {
							waitDialog.dismiss();
						}

						@Override
						public void dataFailuer(int code,
								String server_message) {
							// Failures are only logged, and dataFinish still dismisses the dialog.
							LogUtil.logError(LogUtil.TAG, ShouRuZiLiaoTianXieActivity.class
									+"理财接口出错了 addIncomeExpensesInfo " + code + server_message);
						}
					});
		}
	}
}
