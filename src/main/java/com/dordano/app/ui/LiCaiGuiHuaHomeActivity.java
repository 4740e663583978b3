/*
 * Shows the six-step checklist for one financial plan, identified by the id passed in the starting
 * intent, and marks each step as filled or not filled. Each onStart reloads the plan's completion
 * flags from the server into queryPerfectInformationResBean, and fillUI turns them into status
 * labels and the main button's look. widgetClick reads the same bean to enforce the step order:
 * basic info, then risk test, income, assets, financial plan and insurance. A row opens its screen
 * only when every earlier step is done. The finished plan is submitted to the server either from
 * the main button or when leaving the page, and the page closes only on a success code.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.QueryPerfectInformationResBean;
import com.dordano.app.res.AddRiskInfoRes;
import com.dordano.app.res.QueryPerfectInformationRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.JsonUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.ToastUtils;


/**
 * 理财规划主页 FileName: LiCaiGuiHuaHomeActivity.java
 */
public class LiCaiGuiHuaHomeActivity extends BaseActivity {

	/** 理财 planId */
	public static final String GUIHUA_PLAN_ID = "plan_id";

	/**
	 * click = true sends taps on these views to widgetClick; the views without it are
	 * display-only.
	 */
	@BindView(id = R.id.licaiguihuahome_back_img, click = true)
	private ImageView licaiguihuahome_back_img;
	@BindView(id = R.id.licaiguihuahome_favorites_img, click = true)
	private TextView licaiguihuahome_favorites_img;

	/**
	 * Each of the six steps has a title text, a status label ("enter") and a clickable row. Only
	 * the rows are wired for clicks.
	 */
	@BindView(id = R.id.licaiguihuahome_jichu_text)
	private TextView licaiguihuahome_jichu_text;
	@BindView(id = R.id.licaiguihuahome_jichu_enter)
	private TextView licaiguihuahome_jichu_enter;
	@BindView(id = R.id.licaiguihuahome_jichu_lin, click = true)
	private RelativeLayout licaiguihuahome_jichu_lin;
	@BindView(id = R.id.licaiguihuahome_zichan_text)
	private TextView licaiguihuahome_zichan_text;
	@BindView(id = R.id.licaiguihuahome_zichan_enter)
	private TextView licaiguihuahome_zichan_enter;
	@BindView(id = R.id.licaiguihuahome_zichan_lin, click = true)
	private RelativeLayout licaiguihuahome_zichan_lin;
	@BindView(id = R.id.licaiguihuahome_shouru_text)
	private TextView licaiguihuahome_shouru_text;
	@BindView(id = R.id.licaiguihuahome_shouru_enter)
	private TextView licaiguihuahome_shouru_enter;
	@BindView(id = R.id.licaiguihuahome_shouru_lin, click = true)
	private RelativeLayout licaiguihuahome_shouru_lin;
	@BindView(id = R.id.licaiguihuahome_fenxian_text)
	private TextView licaiguihuahome_fenxian_text;
	@BindView(id = R.id.licaiguihuahome_fenxian_enter)
	private TextView licaiguihuahome_fenxian_enter;
	@BindView(id = R.id.licaiguihuahome_fenxian_lin, click = true)
	private RelativeLayout licaiguihuahome_fenxian_lin;
	@BindView(id = R.id.licaiguihuahome_licai_text)
	private TextView licaiguihuahome_licai_text;
	@BindView(id = R.id.licaiguihuahome_licai_enter)
	private TextView licaiguihuahome_licai_enter;
	@BindView(id = R.id.licaiguihuahome_licai_lin, click = true)
	private RelativeLayout licaiguihuahome_licai_lin;
	@BindView(id = R.id.licaiguihuahome_baoxian_text)
	private TextView licaiguihuahome_baoxian_text;
	@BindView(id = R.id.licaiguihuahome_baoxian_enter)
	private TextView licaiguihuahome_baoxian_enter;
	@BindView(id = R.id.licaiguihuahome_baoxian_lin, click = true)
	private RelativeLayout licaiguihuahome_baoxian_lin;
	/**
	 * This button's text and background are set by fillUI; its tap is handled in widgetClick by
	 * completion state.
	 */
	@BindView(id = R.id.licaiguihuahome_guihuashuo_btn, click = true)
	private Button licaiguihuahome_guihuashuo_btn;

	/** 方案id */
	private String plan_id = "";

	/** 获取是那条理财的全部数据结合 */
	private QueryPerfectInformationResBean queryPerfectInformationResBean;

	/** 对话框 */
	private Dialog deleteAllDialog;

	/**
	 * The layout is set here, before initView styles the titles. The starting intent must carry
	 * extras, because getExtras() returns null without them. A missing or empty GUIHUA_PLAN_ID
	 * value is caught later in getServerData.
	 */
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_licaiguihuahome);
		plan_id = getIntent().getExtras().getString(GUIHUA_PLAN_ID);
	}

	@Override
	protected void initView() {
		super.initView();
		// The 01–06 prefixes follow the same order in which widgetClick requires the steps to be
		// completed.
		TextStyleUtils.applyTextStyle(licaiguihuahome_jichu_text, "01  ",
				"基本资料", "#29a7e1", "#333333");

		TextStyleUtils.applyTextStyle(licaiguihuahome_fenxian_text, "02  ",
				"风险测评", "#29a7e1", "#333333");

		TextStyleUtils.applyTextStyle(licaiguihuahome_shouru_text, "03  ",
				"收入支出", "#29a7e1", "#333333");

		TextStyleUtils.applyTextStyle(licaiguihuahome_zichan_text, "04  ",
				"资产负债", "#29a7e1", "#333333");

		TextStyleUtils.applyTextStyle(licaiguihuahome_licai_text, "05  ",
				"理财计划", "#29a7e1", "#333333");

		TextStyleUtils.applyTextStyle(licaiguihuahome_baoxian_text, "06  ",
				"保险规划", "#29a7e1", "#333333");

	}

	/**
	 * The data is fetched in onStart rather than once in setRootView, so coming back from a step
	 * screen reloads the flags and the labels show edits made there.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.log(LogUtil.TAG, LiCaiGuiHuaHomeActivity.class
				+ "   是不是执行了两次 onStart");
		getServerData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		LogUtil.log(LogUtil.TAG, LiCaiGuiHuaHomeActivity.class
				+ "   是不是执行了两次 onResume");

	}

	/**
	 * Loads the completion flags for plan_id. On success it stores them in
	 * queryPerfectInformationResBean, which every later click depends on, and renders them with
	 * fillUI.
	 */
	private void getServerData() {
		LogUtil.log(LogUtil.TAG, LiCaiGuiHuaHomeActivity.class + " 几次tion ");
		// With no plan id there is nothing to load, so the page shows an error toast and closes
		// without sending a request.
		if (StringUtils.isEmpty(plan_id)) {
			ToastUtils.showLongToast(this, "数据有误");
			finish();
		} else {
			// Without a logged-in user no request is sent. The bean then stays null, and every row
			// except basic info ignores taps.
			if (getUserBase(this) != null) {
				waitDialog.show();
				MyAPI.queryPerfectInformation(getUserBase(this).getUserId(),
						plan_id, new ApiCallback() {

							@Override
							public void dataSuccess(String obj) {

								QueryPerfectInformationRes data = ServerDataDeal
										.decryptDataAndDeal(
												LiCaiGuiHuaHomeActivity.this,
												obj,
												QueryPerfectInformationRes.class);
								// A null response or null result data leaves the previous bean and
								// labels unchanged.
								if (data != null && data.getResultData() != null) {
									queryPerfectInformationResBean = data
											.getResultData();
									// hasNullField checks the bean's fields. If it throws
									// IllegalAccessException, k stays false and the data is
									// treated as complete.
									boolean k = false;
									try {
										k = JsonUtils
												.hasNullField(queryPerfectInformationResBean);
									} catch (IllegalAccessException e) {
										e.printStackTrace();
									}
									LogUtil.log(
											LogUtil.TAG,
											LiCaiGuiHuaHomeActivity.class
													+ "     数据里的字段是否有空   : "
													+ k);

									// Any null field in the bean is treated as bad data. The page
									// shows a toast and closes, and fillUI is skipped, even though
									// the bean field has already been assigned above.
									if (k) {
										// 数据出错
										ToastUtils
												.showLongToast(
														LiCaiGuiHuaHomeActivity.this,
														"数据出错,请稍候重试");

										finish();
										return;
									}
									fillUI(data.getResultData());
								}
							}

							@Override
							public void dataFinish() {
								// The page may already be closing after the null-field check; the
								// dialog is still dismissed while it is showing.
								if (waitDialog.isShowing()) {
									waitDialog.dismiss();
								}
							}

							// Failures are only logged. The bean keeps its earlier value, which is
							// null on the first load, so the gated rows stay inert.
							@Override
							public void dataFailuer(int erroType, String errString) {
								LogUtil.log(LogUtil.TAG,
										LiCaiGuiHuaHomeActivity.class
												+ "理财接口出错了 queryPerfectInformation "
												+ erroType + errString);
							}
						});
			}
		}
	}

	/** 填写UI */
	private void fillUI(QueryPerfectInformationResBean obj) {
		// Each flag sets its label to "修改" in the main color when true, or "未填写" in grey when
		// false. Both text and color are set every time, so a flag that flips back is shown
		// correctly.
		if (obj.isBaseInfo()) {
			licaiguihuahome_jichu_enter.setText("修改");
			licaiguihuahome_jichu_enter.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			licaiguihuahome_jichu_enter.setText("未填写");
			licaiguihuahome_jichu_enter.setTextColor(getResources().getColor(R.color.xiaoshutou_text_999999));
		}

		if (obj.isCapitalInvestInfo()) {
			licaiguihuahome_zichan_enter.setText("修改");
			licaiguihuahome_zichan_enter.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			licaiguihuahome_zichan_enter.setText("未填写");
			licaiguihuahome_zichan_enter.setTextColor(getResources().getColor(R.color.xiaoshutou_text_999999));
		}

		if (obj.isIncomeExpensesInfo()) {
			licaiguihuahome_shouru_enter.setText("修改");
			licaiguihuahome_shouru_enter.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			licaiguihuahome_shouru_enter.setText("未填写");
			licaiguihuahome_shouru_enter.setTextColor(getResources().getColor(R.color.xiaoshutou_text_999999));
		}

		if (obj.isPlan()) {
			licaiguihuahome_licai_enter.setText("修改");
			licaiguihuahome_licai_enter.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			licaiguihuahome_licai_enter.setTextColor(getResources().getColor(R.color.xiaoshutou_text_999999));
			licaiguihuahome_licai_enter.setText("未填写");
		}

		if (obj.isRisk()) {
			licaiguihuahome_fenxian_enter.setText("修改");
			licaiguihuahome_fenxian_enter.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			licaiguihuahome_fenxian_enter.setTextColor(getResources().getColor(R.color.xiaoshutou_text_999999));
			licaiguihuahome_fenxian_enter.setText("未填写");
		}

		if (obj.isInsurance()) {
			licaiguihuahome_baoxian_enter.setText("修改");
			licaiguihuahome_baoxian_enter.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			licaiguihuahome_baoxian_enter.setTextColor(getResources().getColor(R.color.xiaoshutou_text_999999));
			licaiguihuahome_baoxian_enter.setText("未填写");
		}

		// The button has three states. All six flags true gives "生成报告" on the normal background.
		// All six false gives "开始制作" on the normal background. Any mix gives "生成报告" on the grey
		// background. For example, with only basic info and risk done, the third branch applies.
		if (obj.isBaseInfo() && obj.isCapitalInvestInfo()
				&& obj.isIncomeExpensesInfo() && obj.isPlan()
				&& obj.isInsurance() && obj.isRisk()) {
			// 全都填好了
			licaiguihuahome_guihuashuo_btn.setText("生成报告");
			licaiguihuahome_guihuashuo_btn.setBackground(getResources()
					.getDrawable(R.drawable.selector_all_button));
		} else if (!obj.isBaseInfo() && !obj.isCapitalInvestInfo()
				&& !obj.isIncomeExpensesInfo() && !obj.isPlan()
				&& !obj.isInsurance() && !obj.isRisk()) {
			// 全都没填
			licaiguihuahome_guihuashuo_btn.setText("开始制作");
			licaiguihuahome_guihuashuo_btn.setBackground(getResources()
					.getDrawable(R.drawable.selector_all_button));
		} else {
			// 填了一部分
			licaiguihuahome_guihuashuo_btn.setText("生成报告");
			licaiguihuahome_guihuashuo_btn.setBackground(getResources()
					.getDrawable(R.drawable.selector_all_button_huise));
		}
	}

	@Override
	public void widgetClick(View view) {
		super.widgetClick(view);
		// The checks in each case mirror the numbered order set in initView.
		switch (view.getId()) {
		case R.id.licaiguihuahome_back_img:
			showExitDialog();
			break;
		case R.id.licaiguihuahome_favorites_img:
			UIHelper.showFavoritesSettingHomeActivity(this);
			break;
		// This is the only row that does not require the bean to be loaded. It passes the current
		// bean along, which is null until a load succeeds.
		case R.id.licaiguihuahome_jichu_lin:
			// 必须把理财全部信息带过去
			if (NetworkUtil.isNetworkAvailable(this)) {
				UIHelper.showJiChuZiLiaoTianXieActivity(this,
						queryPerfectInformationResBean, plan_id);
			}
			break;
		case R.id.licaiguihuahome_fenxian_lin:
			// This row and the later ones do nothing without a network or before the first
			// successful load.
			if (NetworkUtil.isNetworkAvailable(this) && queryPerfectInformationResBean != null) {
				if (queryPerfectInformationResBean.isBaseInfo()) {
					// If the risk test is already done, the stored result is fetched and the
					// result screen opens. Otherwise the first questionnaire screen opens.
					if (queryPerfectInformationResBean.isRisk()) {
						// 已经填写,
						waitDialog.show();
						MyAPI.getRiskInfo(
								getUserBase(this).getUserId(),
								plan_id
								, new ApiCallback() {

									@Override
									public void dataSuccess(String obj) {
										AddRiskInfoRes data = ServerDataDeal
												.decryptDataAndDeal(
														LiCaiGuiHuaHomeActivity.this,
														obj,
														AddRiskInfoRes.class);

										if (data != null
												&& data.getResultData() != null) {
											UIHelper.showFenXianCePingResult(
													LiCaiGuiHuaHomeActivity.this,
													data.getResultData(),
													plan_id);
										}
									}

									@Override
									public void dataFinish() {
										// The wait dialog is closed in dataFinish, not in
										// dataSuccess, so it also goes away when the result data
										// is null.
										waitDialog.dismiss();
									}

									@Override
									public void dataFailuer(int erroType, String errString) {
									}
								});

					} else {
						// 未填写
						UIHelper.showFengXianCePing1(this, plan_id);
					}
				} else {
					ToastUtils.showLongToast(this, "请先填写基础资料");
				}
			}
			break;
		// Each later row checks every earlier step in order and shows a toast naming the first
		// missing one. For example, tapping the assets row with basic info and risk done but
		// income not filled gives "请先填写收入支出".
		case R.id.licaiguihuahome_shouru_lin:
			if (NetworkUtil.isNetworkAvailable(this) && queryPerfectInformationResBean != null) {
				if (queryPerfectInformationResBean.isBaseInfo()) {
					if (queryPerfectInformationResBean.isRisk()) {
						UIHelper.showShouRuZiLiaoTianXieActivity(this, plan_id);
					} else {
						ToastUtils.showLongToast(this, "请先进行风险测评");
					}
				} else {
					ToastUtils.showLongToast(this, "请先填写基础资料");
				}
			}
			break;
		case R.id.licaiguihuahome_zichan_lin:
			if (NetworkUtil.isNetworkAvailable(this) && queryPerfectInformationResBean != null) {
				if (queryPerfectInformationResBean.isBaseInfo()) {
					if (queryPerfectInformationResBean.isRisk()) {
						if (queryPerfectInformationResBean.isIncomeExpensesInfo()) {
							UIHelper.showZiChanFuZhaiActivity(this, plan_id);
						} else {
							ToastUtils.showLongToast(this, "请先填写收入支出");
						}
					} else {
						ToastUtils.showLongToast(this, "请先进行风险测评");
					}
				} else {
					ToastUtils.showLongToast(this, "请先填写基础资料");
				}
			}
			break;
		case R.id.licaiguihuahome_licai_lin:
			if (NetworkUtil.isNetworkAvailable(this) && queryPerfectInformationResBean != null) {
				if (queryPerfectInformationResBean.isBaseInfo()) {
					if (queryPerfectInformationResBean.isRisk()) {
						if (queryPerfectInformationResBean.isIncomeExpensesInfo()) {
							if (queryPerfectInformationResBean
									.isCapitalInvestInfo()) {
								UIHelper.showLiCaiJiHuaHomeActivity(this,
										plan_id);
							} else {
								ToastUtils.showLongToast(this, "请先填写资产负债");
							}
						} else {
							ToastUtils.showLongToast(this, "请先填写收入支出");
						}
					} else {
						ToastUtils.showLongToast(this, "请先进行风险测评");
					}
				} else {
					ToastUtils.showLongToast(this, "请先填写基础资料");
				}
			}
			break;
		case R.id.licaiguihuahome_baoxian_lin:
			if (NetworkUtil.isNetworkAvailable(this) && queryPerfectInformationResBean != null) {
				if (queryPerfectInformationResBean.isBaseInfo()) {
					if (queryPerfectInformationResBean.isRisk()) {
						if (queryPerfectInformationResBean.isIncomeExpensesInfo()) {
							if (queryPerfectInformationResBean
									.isCapitalInvestInfo()) {
								if (queryPerfectInformationResBean.isPlan()) {
									UIHelper.showBaoXianGuiHuaActivity(this,
											plan_id);
								} else {
									ToastUtils.showLongToast(this, "请先填写理财计划");
								}
							} else {
								ToastUtils.showLongToast(this, "请先填写资产负债");
							}
						} else {
							ToastUtils.showLongToast(this, "请先填写收入支出");
						}
					} else {
						ToastUtils.showLongToast(this, "请先进行风险测评");
					}
				} else {
					ToastUtils.showLongToast(this, "请先填写基础资料");
				}

			}
			break;
		// If basic info is missing, the basic-info form opens. If all six steps are done, the
		// report opens and the plan is submitted. In any other case, including a null bean, a
		// toast asks for the missing data.
		case R.id.licaiguihuahome_guihuashuo_btn:

			// 先判断传过去的bean是不是已经填完
			if (queryPerfectInformationResBean != null
					&& !queryPerfectInformationResBean.isBaseInfo()) {
				//未填写基础资料,去填写基础资料
				UIHelper.showJiChuZiLiaoTianXieActivity(this, queryPerfectInformationResBean, plan_id);
			} else if (queryPerfectInformationResBean != null
					&& queryPerfectInformationResBean.isBaseInfo()
					&& queryPerfectInformationResBean.isCapitalInvestInfo()
					&& queryPerfectInformationResBean
							.isIncomeExpensesInfo()
					&& queryPerfectInformationResBean.isPlan()
					&& queryPerfectInformationResBean.isInsurance()
					&& queryPerfectInformationResBean.isRisk()) {
				// 完善资料都填完了

				Uitl.getInstance().showLiCaiBaoGaoShu(this, plan_id);
				// 生成完整报告
				MyAPI.addPlanInfo(getUserBase(this).getUserId(), plan_id,
						new ApiCallback() {

							@Override
							public void dataSuccess(String obj) {
								// decryptDataRes(...).getData() is dereferenced directly, so the
								// chained call relies on that result never being null.
								if (ServerDataDeal.decryptDataRes(LiCaiGuiHuaHomeActivity.this, obj)
										.getData().getResultCode()
										.equals("0000")) {
									// 请求成功后关闭页面
									LiCaiGuiHuaHomeActivity.this.finish();
								}
							}

							@Override
							public void dataFinish() {
							}

							@Override
							public void dataFailuer(int erroType, String errString) {
								LogUtil.log(LogUtil.TAG,
										LiCaiGuiHuaHomeActivity.class
												+ "点 addPlanInfo 出错 "
												+ erroType + errString);
							}
						});
			} else {
				// 没有全部填完
				ToastUtils.showLongToast(this,
						getResources().getString(R.string.wan_shan_zi_liao));

			}
			break;
		}
	}

	/** 显示退出对话框 */
	private void showExitDialog() {
		// With no loaded bean there is nothing to submit or confirm, so the page shows a toast and
		// closes at once.
		if (queryPerfectInformationResBean == null) {
			ToastUtils.showLongToast(this, "数据出错");
			finish();
		} else if (queryPerfectInformationResBean.isBaseInfo()
				&& queryPerfectInformationResBean.isCapitalInvestInfo()
				&& queryPerfectInformationResBean.isIncomeExpensesInfo()
				&& queryPerfectInformationResBean.isPlan()
				&& queryPerfectInformationResBean.isInsurance()
				&& queryPerfectInformationResBean.isRisk()) {
			// 把数据还上去
			if (getUserBase(this) != null) {
				MyAPI.addPlanInfo(getUserBase(this).getUserId(), plan_id,
						new ApiCallback() {

							@Override
							public void dataSuccess(String obj) {
								if (ServerDataDeal.decryptDataRes(LiCaiGuiHuaHomeActivity.this, obj)
										.getData().getResultCode()
										.equals("0000")) {
									// 请求成功后关闭页面
									LiCaiGuiHuaHomeActivity.this.finish();
								}
							}

							@Override
							public void dataFinish() {
							}

							@Override
							public void dataFailuer(int erroType, String errString) {
								LogUtil.log(LogUtil.TAG,
										LiCaiGuiHuaHomeActivity.class
												+ "点 addPlanInfo 出错 "
												+ erroType + errString);
							}
						});
			}
		} else {
			// 资料没有全部填完
			deleteAllDialog = ConfigDialogManager.showTwoButtonDialog(this,
					"提示",
					"规划书尚未完成，确认退出吗?",
					"取消",
					"退出",
					new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The listener acts on button ids: the cannel_btn_b id dismisses and
							// finishes the page, and sure_btn_b only dismisses the dialog.
							switch (v.getId()) {
							case R.id.base_config_dialog_cannel_btn_b:
								deleteAllDialog.dismiss();
								finish();
								break;
							case R.id.base_config_dialog_sure_btn_b:
								deleteAllDialog.dismiss();
								break;
							}

						}
					}).getMainDialog();
			deleteAllDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK is sent to showExitDialog instead of super.onKeyDown, so whether the page closes
		// depends on that method's branches. All other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
			showExitDialog();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
