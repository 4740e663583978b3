/*
 * Shows the logged-in user's collected news items as a paged list, using the base list fragment's
 * paging, response handler and error layout. The base class drives each cycle: requestData asks
 * for page mCurrentPage, parseList turns the reply into rows, and getmAdapter supplies the adapter
 * that draws them. initView swaps the default no-data view for a custom picture-and-text view,
 * which is shown when a reply has no rows.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.HomeNewsListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.SelectNewsCollectionListRes;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.NoCollectListViewBg;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

public class CollectionNewsFragment extends BaseListFragment {
	
	private NoCollectListViewBg noCouponListViewBg ;
	
	/**
	 * Each new instance is pushed onto the fragment manager utility's stack; param1 is never read.
	 */
	public static CollectionNewsFragment newInstance(String param1) {
		CollectionNewsFragment fragment = new CollectionNewsFragment();
		FragmentMangagerUitl.getInstance().pushFragment(fragment);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_collection_news, container, false);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#f7f7f9"));
		
		// A new empty-state view is built each time the view is created, and mErrorLayout gets it
		// as its no-data view.
		noCouponListViewBg = new NoCollectListViewBg(getActivity());
		noCouponListViewBg.getTextView().setText("还没有收藏资讯");
		noCouponListViewBg.getImageView().setImageResource(R.drawable.fack_sad);
		mErrorLayout.setNodataView(noCouponListViewBg);
	}

	@Override
	protected void requestData() {
		super.requestData();
		// With no logged-in user the request is still sent, with an empty user id in place of
		// null.
		User user = UserManageUtil.getLoginUser(getActivity());
		MyAPI.selectNewsCollectionList(user!=null?user.getUserId():"" , mCurrentPage+"",responseHandler);
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List parseList(String t) {
		// Uses the no-secret decrypt variant, and the rows are read from the list inside the
		// response's result data.
		return ServerDataDeal.decryptDataAndDealNoSecret(getActivity(), t, SelectNewsCollectionListRes.class).getResultData().getList();
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new HomeNewsListAdapter(getActivity());
	}

}
