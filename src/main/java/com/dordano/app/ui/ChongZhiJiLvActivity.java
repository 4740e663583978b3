/*
 * Shows the logged-in user's recharge records as a paged list, building on BaseListActivity. The
 * base class calls requestData for page mCurrentPage and passes responses through responseHandler.
 * It then calls parseList to turn each decrypted response into the rows that ChongZhiJiLvAdapter
 * shows.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.ChongZhiJiLvAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.ChongZhiJiLvRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

public class ChongZhiJiLvActivity extends BaseListActivity {

	@BindView(id = R.id.listview_refresh_title)
	private TitleBarView listview_refresh_title;

	private User user;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_listview_test);
		// The user is read here, before any requestData call that uses its id, so the list needs a
		// logged-in user.
		user = UserManageUtil.getLoginUser(this);
	}

	@Override
	public void initView() {
		super.initView();

		listview_refresh_title.setTitleBackFinshActivity(this);
		listview_refresh_title.setTitleStr("充值记录");

		// Sets the image and text the error layout shows when there are no records.
		mErrorLayout.setNoDataImg(R.drawable.wubaogao);
		mErrorLayout.setNoDataContent("还没有充值哦");

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Tapping a row does nothing.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	@Override
	protected ListBaseAdapter getmAdapter() {

		return new ChongZhiJiLvAdapter(this);
	}

	// 得到数据
	@Override
	protected void requestData() {
		super.requestData();
		// The page number is sent as a string, so page 2 becomes "2".
		MyAPI.queryUserMemberBuyRecordsList(user.getUserId(), "" + mCurrentPage, responseHandler);

	}

	// 返回数据
	@Override
	protected List parseList(String json) {
		// Returns the record list from the decrypted response; its size is logged first, and the
		// rows come from that same list.
		ChongZhiJiLvRes bean = ServerDataDeal.decryptDataAndDeal(this, json, ChongZhiJiLvRes.class);

		LogUtil.log(LogUtil.TAG, ChongZhiJiLvActivity.class + "  分页返回  条数    " + bean.getResultData().getMemberBuyRecords().size());
		return bean.getResultData().getMemberBuyRecords();
	}

}
