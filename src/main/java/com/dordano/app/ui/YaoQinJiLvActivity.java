/*
 * Shows the logged-in user's invite records as a paged list built on BaseListActivity. setRootView
 * caches the login user, and initView sets the title and the empty-state image and text.
 * getmAdapter supplies the row adapter, and requestData asks the server for the page numbered by
 * the inherited mCurrentPage. parseList decrypts a response string into YaoQinJiLvRes and returns
 * its record list.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.YaoQinJiLvAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.YaoQinJiLvRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;


import java.util.List;

public class YaoQinJiLvActivity extends BaseListActivity {

	/** listview上方标题布局 */
	@BindView(id = R.id.listview_refresh_title)
	private TitleBarView listview_refresh_title;



	private User user;


	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_listview_test);
		// Cached here so that requestData can take the user id for each page request.
		user=UserManageUtil.getLoginUser(this);


	}

	@Override
	public void initView() {
		super.initView();

		listview_refresh_title.setTitleBackFinshActivity(this);
		listview_refresh_title.setTitleStr("邀请记录");



		mErrorLayout.setNoDataImg(R.drawable.wubaogao);
		mErrorLayout.setNoDataContent("还没有记录哦");
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

	}


	@Override
	protected ListBaseAdapter getmAdapter() {

		return new YaoQinJiLvAdapter(YaoQinJiLvActivity.this);
	}

	@Override
	protected void requestData() {
		super.requestData();
		// The page number is sent as a string built from mCurrentPage, so page 2 is sent as "2".
		// The inherited responseHandler receives the reply.
		MyAPI.queryUserInviterRecordsList(user.getUserId(),mCurrentPage+"",  responseHandler);
	}

	@Override
	protected List parseList(String str) {
		final YaoQinJiLvRes res= ServerDataDeal.decryptDataAndDeal(YaoQinJiLvActivity.this,str,YaoQinJiLvRes.class);

		// Logs how many records this page returned.
		LogUtil.log(LogUtil.TAG,""+YaoQinJiLvActivity.class+"  分页返回  条数    "+res.getResultData().getInviterRecordsList().size());

		return res.getResultData().getInviterRecordsList();
	}
}
