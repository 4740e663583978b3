/*
 * Lists renewal orders within a date range passed in by intent, as filtered results. initData
 * reads the start and end strings and shows them as "start ~ end". requestData, driven by the list
 * base class, fetches the current page for the logged-in planner with those bounds. parseList
 * decrypts each response into the list the RenewalFileterAdapter shows.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.graphics.Color;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.RenewalFileterAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.RenewalResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.List;

public class RenewalFilterActivity extends BaseListActivity {

	@BindView(id = R.id.tv_date)
	private TextView tv_date;

	@BindView(id = R.id.view_title)
	private TitleBarView view_title;
	private String string_start;
	private String string_end;
	private String clientId;

	/**
	 * Intent extra keys for the range bounds; a missing one appears as "null" in the date label
	 * because of string concatenation.
	 */
	public static final String STRING_START = "string_start";
	public static final String STRING_END = "string_end";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_renewal_filter);
	}

	@Override
	public void initView() {
		super.initView();
		// Items are drawn without dividers on a light grey background.
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#F7F7F8"));
		view_title.setTitleBackFinshActivity(this);
		view_title.setTitleStr("筛选结果");
	}

	@Override
	public void initData() {
		super.initData();
		string_start = getIntent().getStringExtra(STRING_START);
		string_end = getIntent().getStringExtra(STRING_END);
		tv_date.setText(string_start + " ~ " + string_end);

	}

	@Override
	protected void requestData() {
		User user = UserManageUtil.getLoginUser(this);
		if (user == null) {
			// Without a logged-in user the login screen opens and no page is requested.
			UIHelper.showLogin(this);
		} else {
			clientId = user.getFpId();
			// mCurrentPage is sent as a string, the third argument is empty and the two dates
			// bound the query; the reply goes to the base class's responseHandler.
			MyAPI.getOrderRenewalList(mCurrentPage + "", clientId, "", string_start, string_end, responseHandler);
		}

	}

	@Override
	protected List parseList(String response) {
		// Returns the renewal detail list from the parsed result data unchanged for the base list
		// to show.
		RenewalResponse ResponseData = ServerDataDeal.decryptDataAndDeal(this, response, RenewalResponse.class);
		return ResponseData.getResultData().getOrderRenewalDeletList();
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new RenewalFileterAdapter(this);
	}

}
