/*
 * Shows a paged news feed on top of BaseListFragment: requestData sends the logged-in user's id
 * (an empty string when nobody is logged in) plus the base class's current page, and parseList
 * decrypts the reply into the list of news items for HomeNewsListAdapter. initView also sets up a
 * back-to-top button that the scroll listener shows and hides, and a tappable area that requires a
 * login before opening the customer-shared news screen. It makes one request for a count of new
 * shares and shows that count in tv_number as a badge.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.HomeNewsListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.QueryMainNewListRes;
import com.dordano.app.res.QueryNewShareByUserIdRes;
import com.dordano.app.ui.ChongZhiJiLvActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.List;

public class HomeNewsMoreFragment extends BaseListFragment implements  View.OnClickListener{
	private ImageView activity_listview_refresh_totop_img;
	/**
	 * First visible row recorded the last time the back-to-top button changed visibility; it is
	 * updated only when the visibility actually flips, so it acts as the baseline for the next
	 * comparison.
	 */
	private int lastVisibleItemPosition = 0;
	private RelativeLayout rl_look_customer;
	private TextView tv_number;

	public static HomeNewsMoreFragment newInstance() {
		HomeNewsMoreFragment view = new HomeNewsMoreFragment();
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		return inflater.inflate(R.layout.fragment_listview_test_back_top, container,false);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		rl_look_customer = (RelativeLayout) view.findViewById(R.id.rl_look_customer);
		rl_look_customer.setOnClickListener(this);
		tv_number = (TextView) view.findViewById(R.id.tv_number);
		activity_listview_refresh_totop_img = (ImageView)view.findViewById(R.id.activity_listview_refresh_totop_img);
		activity_listview_refresh_totop_img.setOnClickListener(this);
		// 空数据
		mErrorLayout.setNoDataImg(R.drawable.wubaogao);
		mErrorLayout.setNoDataContent("还没有资讯哦");
		// The button starts hidden and only the scroll listener below makes it visible.
		activity_listview_refresh_totop_img.setVisibility(View.GONE);

		//设置滚动监听
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Forwards the state change so the base class's own scroll-state handling still
				// runs under this listener.
				HomeNewsMoreFragment.super.onScrollStateChanged(view, scrollState);
			}
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//列表末尾两项可见时不处理
				if (mListView.getLastVisiblePosition() != mListView.getCount() - 1 &&
						mListView.getLastVisiblePosition() != mListView.getCount() -2) {
					// Example: baseline 0, first visible becomes 3 and the button is hidden, so it
					// is shown and the baseline becomes 3. Scrolling back to row 0 while it is
					// visible hides it and resets the baseline to 0. Every other case returns
					// before the assignment, so small back-and-forth scrolls leave the baseline
					// alone.
					if(firstVisibleItem > lastVisibleItemPosition
							&& activity_listview_refresh_totop_img.getVisibility() == View.GONE){
						//向下滑动
						activity_listview_refresh_totop_img.setVisibility(View.VISIBLE);
					}else if(firstVisibleItem < lastVisibleItemPosition && firstVisibleItem == 0
							&& activity_listview_refresh_totop_img.getVisibility() == View.VISIBLE){
						//向上滑动
						activity_listview_refresh_totop_img.setVisibility(View.GONE);
					}else{
						return;
					}
					lastVisibleItemPosition = firstVisibleItem;
				}
			}
		});

		// Runs once each time initView builds the view, so the badge reflects the server count at
		// that point.
		getRedDiang();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()){
			case R.id.rl_look_customer:
				// Only a logged-in user may open the shared-news screen; otherwise a toast is
				// shown and the login screen opens instead.
				User user = UserManageUtil.getLoginUser(getActivity());
				if(user == null){
					ToastUtils.showLongToast(getActivity(),"请先登录");
					UIHelper.showLogin(getActivity());
					return;
				}
				//分享给客户的资讯
				UIHelper.showMyShareBaoWenActivity(getActivity());


				break;
			case R.id.activity_listview_refresh_totop_img:
				// Jumps to the first row at once, moves the selection past any header, then
				// smooth-scrolls to position 0; the scroll listener then hides the button when row
				// 0 is first visible.
				mListView.setSelection(0);
				mListView.setSelectionAfterHeaderView();
				mListView.smoothScrollToPosition(0);
				break;
		}
	}

	/**
	 * 请求接口 是否有红点
	 */
	private void getRedDiang(){
		// No request is made when logged out, so tv_number keeps whatever visibility the layout
		// gave it.
		User user = UserManageUtil.getLoginUser(getActivity());
		if(user != null){
			MyAPI.queryNewShareByUserId(user.getUserId(), new ApiCallback() {
				@Override
				public void dataSuccess(String data) {
					QueryNewShareByUserIdRes mData = ServerDataDeal.decryptDataAndDeal(getActivity(),data,QueryNewShareByUserIdRes.class);
					if(mData != null && mData.getResultData() != null){
						// The count is turned into text by concatenation; "0" hides the badge and
						// any other value is shown as-is, e.g. 5 shows "5".
						String newNumber =  mData.getResultData().getShareNumber() + "";
						if(newNumber.equals("") || newNumber.equals("0")){
							//0  不显示
							tv_number.setVisibility(View.GONE);
						}else{
							tv_number.setVisibility(View.VISIBLE);
							tv_number.setText(newNumber);
						}
					}
				}

				@Override
				public void dataFinish() {
				}

				@Override
				public void dataFailuer(int code, String msg) {
					// A failure is only logged; the badge is left unchanged.
					LogUtil.i(LogUtil.TAG,String.valueOf(HomeNewsMoreFragment.class) + "    接口报错  queryNewShareByUserId " +code + msg);
				}
			});
		}
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new HomeNewsListAdapter(getActivity());
	}

	@Override
	protected void requestData() {
		super.requestData();
		User user = UserManageUtil.getLoginUser(getActivity());
		// A logged-out user still gets the feed, sent with an empty id.
		String userIdStr = "";
		if(user != null){
			userIdStr = user.getUserId();
		}

		// mCurrentPage is owned by the base class and sent as a string; the reply goes to the base
		// class's responseHandler, which feeds parseList.
		MyAPI.queryNewList(userIdStr,""+mCurrentPage, responseHandler);
	}

	@Override
	protected List parseList(String data) {
		// Decrypts the raw reply into QueryMainNewListRes; the returned news list is what the base
		// class shows for this page.
		QueryMainNewListRes lsvMore = ServerDataDeal.decryptDataAndDeal(getActivity(),data,QueryMainNewListRes.class);
		LogUtil.i(LogUtil.TAG,String.valueOf(ChongZhiJiLvActivity.class) + "  分页返回  条数    " + lsvMore.getResultData().getNewList().size());
		return lsvMore.getResultData().getNewList();
	}
}
