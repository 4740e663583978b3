/*
 * Shows a paged list of the logged-in user's workbench orders in the shared list layout, sending
 * an empty fourth request argument where the sibling tabs send "1" to "4". The base list fragment
 * drives the flow: it calls requestData for each page, passes the response text to parseList, and
 * feeds the returned list to the adapter built by getmAdapter.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.BaoXianListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetWorkBenchOrderListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

public class BaoXianALLFragment extends BaseListFragment {

	private User user;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_baoxian_list, container,
				false);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		Uitl.getInstance().noOrderShowListView(mErrorLayout,getActivity());
	}

	@Override
	protected void requestData() {
		// The login user is looked up once and reused for every later page this fragment requests.
		if(user==null){
			user= UserManageUtil.getLoginUser(getActivity());
		}
		// mCurrentPage is kept by the base class, so paging changes only the second argument.
		MyAPI.getWorkBenchOrderList(user.getFpId(),mCurrentPage+"","20","","2",responseHandler);
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new BaoXianListAdapter(getActivity());
	}

	@Override
	protected List parseList(String t) {
		// The raw response is decrypted and mapped to GetWorkBenchOrderListRes before its result
		// list is handed back.
		GetWorkBenchOrderListRes listRes=ServerDataDeal.decryptDataAndDeal(getActivity(), t, GetWorkBenchOrderListRes.class);

		return listRes.getResultData();

	}

}
