/*
 * Shows the detail of one investment income record. setRootView reads three ids from the launching
 * intent's extras, and initView later uses them: it sets the title and sends them, with the
 * logged-in user's getFpId, to MyAPI.getUserIncomeDetail1. On success, the decrypted response
 * supplies the client's name and phone and the investment's contract number, product name, date,
 * price and horizon, which fill the bound text views. The wait dialog opens before the request and
 * closes in dataFinish.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.os.Bundle;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.InvestIncomeDetailBean;
import com.dordano.app.res.GetUserIncomeDetailRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;

/**
 * 收入明细投资Activity
 *
 */
public class ShouRuMingXiTouZiActivity extends BaseActivity {

	/**
	 * Keys of the extras the launching intent must carry. setRootView reads all three from
	 * getExtras(), so the intent needs an extras bundle.
	 */
	public static final String ORDER_ID = "order_id";
	public static final String ARE_ID = "are_id";
	public static final String FYS_ID = "fis_id";
	@BindView(id = R.id.shourumingxi_touzi_title)
	private TitleBarView shourumingxi_touzi_title;

	@BindView(id = R.id.shourumingxi_touzi_name)
	private TextView shourumingxi_touzi_name;

	@BindView(id = R.id.shourumingxi_touzi_phone)
	private TextView shourumingxi_touzi_phone;

	@BindView(id = R.id.shourumingxi_touzi_hetong)
	private TextView shourumingxi_touzi_hetong;

	@BindView(id = R.id.shourumingxi_touzi_pro_name)
	private TextView shourumingxi_touzi_pro_name;

	@BindView(id = R.id.shourumingxi_touzi_date)
	private TextView shourumingxi_touzi_date;

	@BindView(id = R.id.shourumingxi_touzi_jie)
	private TextView shourumingxi_touzi_jie;

	@BindView(id = R.id.shourumingxi_touzi_qixian)
	private TextView shourumingxi_touzi_qixian;

	@BindView(id = R.id.shourumingxi_touzi_jujianfei)
	private TextView shourumingxi_touzi_jujianfei;

	/**
	 * Ids passed to getUserIncomeDetail1. setRootView overwrites the "" defaults, and
	 * Bundle.getString gives null for any key the intent did not set.
	 */
	private String order_id = "";
	private String are_id = "";
	private String fys_id = "";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_shourumingxi_touzi);
		Bundle extras = getIntent().getExtras();
		order_id = extras.getString(ORDER_ID);
		are_id = extras.getString(ARE_ID);
		fys_id = extras.getString(FYS_ID);
	}

	@Override
	protected void initView() {
		super.initView();

		shourumingxi_touzi_title.setTitleStr("收入明细");
		shourumingxi_touzi_title.setTitleBackFinshActivity(this);

		// The request runs from initView, after the title bar is set up.
		getServerData();
	}

	private void getServerData() {
		waitDialog.show();
		// With no logged-in user there is no fp id to send, so no request is made.
		if (getUserBase(this) == null) {
			return;
		}
		MyAPI.getUserIncomeDetail1(getUserBase(this).getFpId(), order_id,
				are_id, fys_id, new ApiCallback() {

					@Override
					public void dataSuccess(String dataJson) {
						GetUserIncomeDetailRes res = ServerDataDeal
								.decryptDataAndDeal(
										ShouRuMingXiTouZiActivity.this,
										dataJson, GetUserIncomeDetailRes.class);
						// Views change only for a non-null parsed response. Otherwise they keep
						// whatever the layout defined.
						if (res != null) {
							shourumingxi_touzi_name.setText(res.getResultData()
									.getClient().getClientName());
							shourumingxi_touzi_phone.setText(res
									.getResultData().getClient()
									.getClientPhone());

							// Every detail field below comes from the investment part of the same
							// result, while name and phone come from its client part.
							InvestIncomeDetailBean caiGuanDetail = res
									.getResultData().getInvestIncomeDetail();
							shourumingxi_touzi_hetong.setText(caiGuanDetail
									.getContNum());
							shourumingxi_touzi_pro_name.setText(caiGuanDetail
									.getArtName());
							shourumingxi_touzi_date.setText(caiGuanDetail
									.getInvestDate());
							shourumingxi_touzi_jie.setText(caiGuanDetail
									.getEveryPrice());
							shourumingxi_touzi_qixian.setText(caiGuanDetail
									.getInvestmentHorizon());
						}
					}

					@Override
					public void dataFinish() {
						// dataFinish closes the dialog opened in getServerData.
						waitDialog.dismiss();
					}

					@Override
					public void dataFailuer(int code, String server_message) {

					}
				});

	}
}
