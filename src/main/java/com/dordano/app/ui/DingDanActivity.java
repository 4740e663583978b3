/*
 * Shows the user's orders under two tabs, insurance and investment, each held by its own list
 * fragment in one container. When the view is set up, a server request runs, and its success opens
 * the insurance tab. Tapping a tab creates that tab's fragment on first use and then hides and
 * shows fragments, so both keep their state. A white marker view under each tab shows which one is
 * active.
 */
package com.dordano.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.BaoXianListFragment;
import com.dordano.app.fragment.TouZiListFragment;
import com.dordano.app.main.ShopFragment;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

/**
 * 我的订单
 *
 */
public class DingDanActivity extends BaseActivity {

	/**
	 * Each fragment is created on first display and reused afterwards.
	 */
	private Fragment baoxianFragment; // 保险
	private Fragment fundFragment; // 基金

	@BindView(id = R.id.myding_dan_back, click = true)
	private ImageView myding_dan_back;

	// 保险
	@BindView(id = R.id.myding_dan_baoxian_top, click = true)
	private TextView myding_dan_baoxian_top;
	@BindView(id = R.id.myding_dan_baoxian_top_white)
	private TextView myding_dan_baoxian_top_white;

	// 投资
	@BindView(id = R.id.myding_dan_touzi_top, click = true)
	private TextView myding_dan_touzi_top;
	@BindView(id = R.id.myding_dan_touzi_top_white)
	private TextView myding_dan_touzi_top_white;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_my_dingdan);
	}

	@Override
	protected void initView() {
		super.initView();
		// The argument is not passed on; the request always sends an empty string.
		getServerData("");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.myding_dan_back:// 返回
			finish();
			break;
		case R.id.myding_dan_baoxian_top:
			initBaoXianFragment();
			// The two marker views are toggled opposite each other, so only the tapped tab's
			// marker shows.
			myding_dan_baoxian_top_white.setVisibility(View.VISIBLE);
			myding_dan_touzi_top_white.setVisibility(View.GONE);
			break;
		case R.id.myding_dan_touzi_top:
			initFundFragment();
			myding_dan_touzi_top_white.setVisibility(View.VISIBLE);
			myding_dan_baoxian_top_white.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * Success only logs the reply and opens the insurance tab; the reply is not parsed. On failure
	 * no tab opens.
	 */
	private ApiCallback myResponseHandler = new ApiCallback() {
		@Override
		public void dataSuccess(String result) {
			LogUtil.log(LogUtil.TAG, DingDanActivity.class + "客户装料返回 " + result);
			initBaoXianFragment();
		}

		@Override
		public void dataFailuer(int code, String message) {

		}

		@Override
		public void dataFinish() {
			waitDialog.dismiss();
		}
	};

	private void getServerData(String seriesId) {
		waitDialog.show();
		MyAPI.queryUserAptitude("", myResponseHandler);
	}

	/**
	 * Example: the first call adds the insurance fragment; after a tap on investment, a later call
	 * only hides both fragments and shows insurance again.
	 */
	private void initBaoXianFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (baoxianFragment == null) {
			baoxianFragment = new BaoXianListFragment();
			transaction.add(R.id.shop_main_frame_layout, baoxianFragment);
		}
		LogUtil.log(LogUtil.TAG, ShopFragment.class + "执行了 保险");
		hideFragment(transaction);
		// show comes after hideFragment in the same transaction, so the target fragment ends up
		// visible even though it was hidden first.
		transaction.show(baoxianFragment);
		transaction.commit();
	}

	private void initFundFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fundFragment == null) {
			fundFragment = new TouZiListFragment();
			transaction.add(R.id.shop_main_frame_layout, fundFragment);
		}
		LogUtil.log(LogUtil.TAG, ShopFragment.class + "执行了");
		hideFragment(transaction);
		transaction.show(fundFragment);
		transaction.commit();
	}

	/**
	 * Hides every fragment created so far, including the one about to be shown.
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (baoxianFragment != null) {
			transaction.hide(baoxianFragment);
		}
		if (fundFragment != null) {
			transaction.hide(fundFragment);
		}
	}

}
