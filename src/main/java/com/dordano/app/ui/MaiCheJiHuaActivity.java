/*
 * Lets the user enter a car-purchase plan entry (name, price, purchase year and, when paid in
 * instalments, down-payment tenths and loan term) and saves it to the server. At setup the
 * activity reads a plan id and an optional car id from the intent; a non-empty car id triggers a
 * fetch that pre-fills the form and keeps the returned bean for later saves. Clicks on the bound
 * views go through widgetClick, which opens picker dialogs or calls commitServer. commitServer
 * validates the form, derives loan and fee amounts, and then edits the record if a car id is held
 * or adds a new one otherwise. After a successful save it posts a DeleteZhaiWuEvent and then
 * either finishes or resets the form for another entry.
 */
package com.dordano.app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.requestbean.PageNowEncryData;
import com.dordano.app.bean.responbean.GetCarInfoBean;
import com.dordano.app.event.DeleteZhaiWuEvent;
import com.dordano.app.res.GetCarInfoRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.RadixPointLimitTwoEditText;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.ClickUtils;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NumberUtils;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import org.kymjs.kjframe.ui.BindView;

import de.greenrobot.event.EventBus;

public class MaiCheJiHuaActivity extends BaseActivity {
	
	/**
	 * Intent extra keys; the caller must put both into the extras bundle, since setRootView reads
	 * them unconditionally.
	 */
	public static final String PLAN_ID = "plan_id";
	public static final String CAR_ID = "car_id";

	@BindView(id = R.id.activity_maichejihua_titlebar)
	private TitleBarView activity_maichejihua_titlebar;
	@BindView(id = R.id.maichejihua_top_img)
	private ImageView maichejihua_top_img;

	@BindView(id = R.id.maichejihua_date_edittext, click = true)
	private TextView maichejihua_date_edittext;
	@BindView(id = R.id.maichejihua_shoufu_spinner, click = true)
	private TextView maichejihua_shoufu_spinner;
	@BindView(id = R.id.maichejihua_daikuan_qixian_spinner, click = true)
	private TextView maichejihua_daikuan_qixian_spinner;

	@BindView(id = R.id.maichejihua_commit, click = true)
	private Button maichejihua_commit; // 完成

	@BindView(id = R.id.maichejihua_date_edittext_rel)
	private RelativeLayout maichejihua_date_edittext_rel;

	@BindView(id = R.id.maichejihua_che_name_edittext)
	private EditText maichejihua_che_name_edittext;

	@BindView(id = R.id.maichejihua_chejia_edittext)
	private RadixPointLimitTwoEditText maichejihua_chejia_edittext;

	@BindView(id = R.id.maichejihua_maichefenqi_toggle)
	private ToggleButton maichejihua_maichefenqi_toggle;

	@BindView(id = R.id.maichejihua_maichefenqi_lin)
	private LinearLayout maichejihua_maichefenqi_lin;

	@BindView(id = R.id.maichejihua_che_name)
	private TextView maichejihua_che_name;

	@BindView(id = R.id.maichejihua_che_img_sanjiao_lin)
	private LinearLayout maichejihua_che_img_sanjiao_lin;

	@BindView(id = R.id.maichejihua_che_img_sanjiao, click = true)
	private ImageView maichejihua_che_img_sanjiao;

	@BindView(id = R.id.maichejihua_goon, click = true)
	private Button maichejihua_goon;// 继续添加

	private String plan_id = "";
	private String car_id = "";
	/**
	 * Set only by a successful getCarInfo response and cleared after an edit in "goon" mode; it
	 * supplies proportion, loan term and present value to later saves.
	 */
	private GetCarInfoBean getCarInfoBean;

	/**
	 * Mirrors the toggle state and is sent as the is-one-pay flag, so "1" here means a single
	 * payment on the server side too.
	 */
	private String isFenQi = "1";// 1 表示 不分期，0表示分期

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_maichejihua);
		// getExtras() is dereferenced directly, so starting this screen without extras fails here.
		Bundle extras = getIntent().getExtras();
		plan_id = extras.getString(PLAN_ID);
		car_id = extras.getString(CAR_ID);
	}

	@Override
	protected void initView() {
		super.initView();
		activity_maichejihua_titlebar.setTitleStr(getResources().getString(
				R.string.licaiguihua_title));
		activity_maichejihua_titlebar
				.setTitleBackFinshActivity(MaiCheJiHuaActivity.this);

		int tuiJianBannerHeight = Uitl.getTuiJianBannerHeight(750, 300);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) maichejihua_top_img
				.getLayoutParams(); // 取顶部图片当前的布局参数
		linearParams.height = tuiJianBannerHeight;// 按 750x300 的比例设置高度
		maichejihua_top_img.setLayoutParams(linearParams);

		// Keeps isFenQi and the instalment section's visibility in step with the toggle;
		// fillUIEditCar sets both the same way when loading saved data.
		maichejihua_maichefenqi_toggle
				.setOnToggleChanged(new ToggleButton.ToggleListener() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							maichejihua_maichefenqi_lin.setVisibility(View.VISIBLE);// 显示
							isFenQi = "0";// 0分期
						} else {
							maichejihua_maichefenqi_lin.setVisibility(View.GONE);// 隐藏
							isFenQi = "1";// 1不分期
						}
					}
				});

		// Called last so the views and the toggle listener exist before server data is filled in.
		getEditTextCar();

	}

	/**
	 * 有车产 id 时从服务器读取车产信息并填充界面
	 */
	private void getEditTextCar() {
		// With no car id this is a new entry, so nothing is fetched and getCarInfoBean stays null.
		if (StringUtils.isEmpty(car_id) || getUserBase(this) == null) {
			return;
		}
		waitDialog.show();
		MyAPI.getCarInfo(getUserBase(this).getUserId(), plan_id, car_id, "0",
				new ApiCallback() {

					@Override
					public void dataSuccess(String json) {
						GetCarInfoRes getCarInfoRes = ServerDataDeal
								.decryptDataAndDeal(MaiCheJiHuaActivity.this,
										json, GetCarInfoRes.class);
						if (getCarInfoRes != null
								&& getCarInfoRes.getResultData() != null) {

							// Stored before filling the UI so a later save can reuse the server's
							// proportion, loan term and present value.
							getCarInfoBean = getCarInfoRes.getResultData();

							fillUIEditCar(getCarInfoRes.getResultData());
						}
					}

					@Override
					public void dataFinish() {

						// dataFinish dismisses the wait dialog on both success and failure;
						// failures are only logged, leaving the form empty.
						waitDialog.dismiss();
					};

					@Override
					public void dataFailuer(int statusCode, String errorMsg) {
						LogUtil.e(LogUtil.TAG, AddCarActivity.class + "getCarInfo "
								+ "出错了，" + statusCode + errorMsg);
					}
				});
	}

	private void fillUIEditCar(GetCarInfoBean bean) {
		maichejihua_che_name_edittext.setText(bean.getName());
		// A price equal to "00" per Uitl.stringEques00 is treated as unset, leaving the hint in
		// place rather than showing a zero amount.
		if (!Uitl.stringEques00(bean.getMoney())) {
			maichejihua_chejia_edittext.setText(bean.getMoney());
		}
		// The year picker starts at 2019, so a stored 2018 is shown as 2019 and will be saved as
		// 2019 if the user commits.
		if (bean.getBuyTime().equals("2018")) {// 2018 显示为 2019
			maichejihua_date_edittext.setText("2019");
		} else {
			maichejihua_date_edittext.setText(bean.getBuyTime());
		}

		if (bean.getIsOnePay().equals("1")) {// 1代表 一次性付款
			maichejihua_maichefenqi_toggle.turnOff();
			maichejihua_maichefenqi_lin.setVisibility(View.GONE);// 隐藏
			isFenQi = "1";
		} else {
			isFenQi = "0";
			maichejihua_maichefenqi_toggle.turnOn();
			maichejihua_maichefenqi_lin.setVisibility(View.VISIBLE);// 显示
		}

		// Appends the same unit suffixes the picker items use, so commitServer can strip them back
		// off; a proportion of 0 shows as "0成", which commitServer rejects when paying in
		// instalments.
		maichejihua_shoufu_spinner.setText(bean.getProportion() + "成");
		maichejihua_daikuan_qixian_spinner.setText(bean.getLoanTerm() + "年");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// 折叠动画
		case R.id.maichejihua_che_img_sanjiao: {
			// Both branches flip the section's visibility; the arrow shows sanjiao_up after
			// collapsing and sanjiao_down after expanding.
			if (maichejihua_che_img_sanjiao_lin.getVisibility() == View.VISIBLE) {

				maichejihua_che_img_sanjiao_lin
						.setVisibility(maichejihua_che_img_sanjiao_lin
								.getVisibility() == View.VISIBLE ? View.GONE
								: View.VISIBLE);
				maichejihua_che_img_sanjiao
						.setImageResource(R.drawable.sanjiao_up);
			} else {
				maichejihua_che_img_sanjiao_lin
						.setVisibility(maichejihua_che_img_sanjiao_lin
								.getVisibility() == View.VISIBLE ? View.GONE
								: View.VISIBLE);
				maichejihua_che_img_sanjiao
						.setImageResource(R.drawable.sanjiao_down);
			}
		}
			break;

		// 车买年份
		case R.id.maichejihua_date_edittext: {// 买车时间
			// 什么时候购买
			String[] buyYear = new String[50];
			// Builds fifty consecutive years: i = 0 gives "2019" and i = 49 gives "2068".
			for (int i = 0; i < 50; i++) {
				buyYear[i] = (i + 2019) + "";
			}
			AlertDialog.Builder buyNianFenBuilder = new AlertDialog.Builder(this);
			// 指定下拉列表的显示数据
			final String[] cities = buyYear;
			// 设置一个下拉的列表选择项
			buyNianFenBuilder.setTitle("请选择购买年份");
			buyNianFenBuilder.setItems(cities, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					maichejihua_date_edittext.setText(cities[which]);
				}
			});
			buyNianFenBuilder.create().show();
		}
			break;
		case R.id.maichejihua_shoufu_spinner: {// 首付比例
			showShouFuBiLiDialog();
		}
			break;
		case R.id.maichejihua_daikuan_qixian_spinner:// 贷款年限
			showDaiKuanYearDialog();
			break;
		case R.id.maichejihua_goon:// 继续
			// "goon" keeps the screen open and resets it for another car after saving; "fin"
			// closes it.
			commitServer("goon");
			break;
		case R.id.maichejihua_commit:// 完成
			commitServer("fin");
			break;
		}
	}

	/**
	 * Offers down-payment shares of 1 to 9 tenths; the "成" suffix is removed before sending, so
	 * "3成" becomes "3".
	 */
	private void showShouFuBiLiDialog() {
		// 指定下拉列表的显示数据
		final String[] cities = { "1成", "2成", "3成", "4成", "5成", "6成", "7成", "8成",
				"9成" };
		// 设置一个下拉的列表选择项
		AlertDialog.Builder shouFuBilieDialog = new AlertDialog.Builder(this);
		shouFuBilieDialog.setTitle("请选择首付比例");
		shouFuBilieDialog.setItems(cities,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						maichejihua_shoufu_spinner.setText(cities[which]);
					}
				});
		shouFuBilieDialog.create().show();
	}

	private void showShangYeDaiKuanLiLv() {
		// 指定下拉列表的显示数据
		final String[] cities = Uitl.getInstance().getShangYeZheKou();
		// 设置一个下拉的列表选择项
		AlertDialog.Builder DaiKuanLiLvDialog = new AlertDialog.Builder(this);
		DaiKuanLiLvDialog.setTitle("请选择商业贷款利率");
		// The item listener has an empty body, so a selection only closes the dialog and nothing
		// is stored.
		DaiKuanLiLvDialog.setItems(cities,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		DaiKuanLiLvDialog.create().show();
	}

	/**
	 * Options come from Uitl.getDaiKuanQiXianChe; commitServer strips "年" from the chosen text, so
	 * items are expected to end in that suffix.
	 */
	private void showDaiKuanYearDialog() {
		// 指定下拉列表的显示数据
		final String[] cities = Uitl.getInstance().getDaiKuanQiXianChe();
		// 设置一个下拉的列表选择项
		AlertDialog.Builder DaiKuanYearDialog = new AlertDialog.Builder(this);
		DaiKuanYearDialog.setTitle("请选择贷款年限");
		DaiKuanYearDialog.setItems(cities,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						maichejihua_daikuan_qixian_spinner
								.setText(cities[which]);
					}
				});
		DaiKuanYearDialog.create().show();
	}

	// 添加车产
	private void commitServer(final String type) {

		// Rapid repeat taps are dropped before any validation so a single save is not submitted
		// twice.
		if (ClickUtils.isFastClick()) {
			LogUtil.e(LogUtil.TAG, MengXiangJiHuaActivity.class + " 重复提交");
			return;
		}

		if (getUserBase(this) == null) {
			return;
		}
		final String carName = maichejihua_che_name_edittext
				.getText().toString();
		final String carPrice = maichejihua_chejia_edittext.getText()
				.toString();
		// Rejects prices that Uitl.stringEques00 judges empty or zero; the car name is sent
		// without any check.
		if (Uitl.stringEques00(carPrice)) {
			ToastUtils.showLongToast(this, "请输入正确的车价");
			return;
		}

		final String maiCheNianFen = maichejihua_date_edittext.getText()
				.toString();
		// "请选择" is the year field's unselected text, so a purchase year must be picked first.
		if (maiCheNianFen.equals("请选择")) {
			ToastUtils.showLongToast(this, "请选择购买年月");
			return;
		}

		PageNowEncryData pageNowEncryData = new PageNowEncryData();
		pageNowEncryData.setUserId(getUserBase(this).getUserId());
		pageNowEncryData.setBuyTime(maiCheNianFen);// 年份
		pageNowEncryData.setMoney(carPrice);// 车钱
		pageNowEncryData.setPlanId(plan_id);
		pageNowEncryData.setIsOnePay(isFenQi);
		// Instalment values come from the spinners; for a single payment they are copied from the
		// loaded bean, and for a new single-payment entry they stay unset.
		if (isFenQi.equals("0")) {// 如果分期
			if (maichejihua_shoufu_spinner.getText().toString().equals("0成")) {
				ToastUtils.showLongToast(this, "请选择正确的首付比例");
				return;
			}
			if (maichejihua_daikuan_qixian_spinner.getText().toString()
					.equals("0年")) {
				ToastUtils.showLongToast(this, "请选择正确的贷款年限");
				return;
			}

			pageNowEncryData.setProportion(maichejihua_shoufu_spinner.getText()
					.toString().replace("成", ""));// 首付比例
			pageNowEncryData
					.setLoanTerm(maichejihua_daikuan_qixian_spinner.getText()
							.toString().replace("年", ""));// 贷款年限

		} else if (getCarInfoBean != null) {// 如果一次性支付

			pageNowEncryData.setProportion(getCarInfoBean.getProportion());// 首付比例

			pageNowEncryData.setLoanTerm(getCarInfoBean.getLoanTerm());// 贷款年限

		}

		// The rate is a fixed string sent with every save regardless of the pickers.
		pageNowEncryData.setRate("6.37");// 利率

		// 贷款 = 车价 * (10 - 首付成数) * 0.1
		pageNowEncryData.setLoan((isFenQi.equals("1") ? 0 : NumberUtils.round(
				StringUtils.toDouble(carPrice)
						* (10 - StringUtils.toInt(pageNowEncryData.getProportion()))
						* 0.1, 2))
				+ "");
		// 车价的一成
		pageNowEncryData.setCarMaintenanceFee((NumberUtils.round(
				StringUtils.toDouble(carPrice) * 0.1, 2))
				+ "");

		pageNowEncryData.setName(carName);
		// An empty car id is still sent; the branch below uses it to choose between edit and add.
		pageNowEncryData.setId(car_id);
		if (getCarInfoBean != null) {
			pageNowEncryData.setPresentValue(getCarInfoBean.getPresentValue());// 评估价
		}
		pageNowEncryData.setCarType("0");// 现存车辆0
		
		waitDialog.show();
		// A non-empty car id means an existing record is being changed, so editCarInfo is used;
		// otherwise addCarInfo creates one.
		if (!StringUtils.isEmpty(car_id)) {
			MyAPI.editCarInfo(pageNowEncryData, new ApiCallback() {
				@Override
				public void dataSuccess(String json) {

					// Only result code "0000" counts as success; any other code leaves the form as
					// it is, with no message.
					if (ServerDataDeal.decryptDataRes(MaiCheJiHuaActivity.this, json)
							.getData().getResultCode().equals("0000")) {
						ToastUtils.showLongToast(MaiCheJiHuaActivity.this,
								"添加成功");

						// The event is posted before finishing so other screens can refresh their
						// lists.
						DeleteZhaiWuEvent event = new DeleteZhaiWuEvent();
						EventBus.getDefault().post(event);
						if (type.equals("fin")) {
							MaiCheJiHuaActivity.this.finish();
						} else {
							// Clearing the id and bean makes the next save in this screen an add
							// instead of overwriting the record just edited.
							car_id = "";
							getCarInfoBean = null;
							clearUI();
						}
					}
				}

				@Override
				public void dataFinish() {
					waitDialog.dismiss();
				};

				@Override
				public void dataFailuer(int statusCode, String errorMsg) {
					LogUtil.e(LogUtil.TAG, AddCarActivity.class + "    editCarInfo   "
							+ "出问题了  " + statusCode + errorMsg);
				}
			});
		} else {
			MyAPI.addCarInfo(pageNowEncryData, new ApiCallback() {
				@Override
				public void dataSuccess(String json) {

					if (ServerDataDeal.decryptDataRes(MaiCheJiHuaActivity.this, json)
							.getData().getResultCode().equals("0000")) {

						DeleteZhaiWuEvent event = new DeleteZhaiWuEvent();
						EventBus.getDefault().post(event);

						if (type.equals("fin")) {
							MaiCheJiHuaActivity.this.finish();
						} else {
							// On this path getCarInfoBean is null, since it is loaded only when a
							// car id exists, so clearUI resets just the two pickers.
							clearUI();
						}
					}
				}

				@Override
				public void dataFinish() {
					waitDialog.dismiss();
				};

				@Override
				public void dataFailuer(int statusCode, String errorMsg) {
					// The log label names AddCarActivity and addHouseInfo, so search for those
					// texts when tracing this call in the logs.
					LogUtil.e(LogUtil.TAG, AddCarActivity.class + "    addHouseInfo   "
							+ "出问题了  " + statusCode + errorMsg);
				}
			});
		}
	}

	/**
	 * Despite the name, text fields are refilled from getCarInfoBean when it is present and left
	 * unchanged otherwise; only the pickers always go back to "1成" and "1年".
	 */
	private void clearUI() {
		if (getCarInfoBean != null) {
			maichejihua_che_name_edittext.setText(getCarInfoBean.getName());
			maichejihua_chejia_edittext.setText(getCarInfoBean.getMoney());
			maichejihua_date_edittext.setText(getCarInfoBean.getBuyTime());
		}

		maichejihua_shoufu_spinner.setText("1成");
		maichejihua_daikuan_qixian_spinner.setText("1年");
	}
}
