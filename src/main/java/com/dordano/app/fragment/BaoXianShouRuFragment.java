/*
 * Lists the logged-in user's income records for one year and month, and opens a detail screen when
 * a record is tapped. newInstance stores the year and month as arguments, inflaterView copies them
 * into fields, and requestData sends them with every page request. parseList unwraps the order
 * list nested in the decrypted response, and the click listener reads those same records back from
 * the adapter.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dordano.app.R;
import com.dordano.app.adapter.BaoXianShouRuListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.GetUserIncomeListResBeanBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.GetUserIncomeListRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.utils.LogUtil;

import java.util.List;

public class BaoXianShouRuFragment extends BaseListFragment {

	private User user;

	private String yearStr="2017";
	private String monthStr="09";


	/**
	 * Instances must be created here, because inflaterView reads the "year" and "month" arguments
	 * from the bundle.
	 */
	public static BaoXianShouRuFragment newInstance(String yearStr,String monthStr) {
		BaoXianShouRuFragment myFocusFragment=new BaoXianShouRuFragment();
		Bundle arg = new Bundle();
		arg.putString("year", yearStr);
		arg.putString("month", monthStr);
		myFocusFragment.setArguments(arg);
		return myFocusFragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_baoxian_list, container, false);
		Bundle arg=getArguments();
		// The argument values replace the field defaults before any request is made.
		yearStr=arg.getString("year");
		monthStr=arg.getString("month");
		return mView;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		Uitl.getInstance().noShouRuShowListView(mErrorLayout,getActivity());

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes the adapter's data directly, so list rows must map
				// one to one onto that data; the detail screen receives the record's order id,
				// AreID and FysID.
				GetUserIncomeListResBeanBean responbean=(GetUserIncomeListResBeanBean)mAdapter.getData().get(position);
				if(responbean!=null){
					LogUtil.log(LogUtil.TAG, BaoXianShouRuFragment.class+" mainFocus "+responbean.getOrderId()+",,"+responbean.getAreID());
					UIHelper.showShouRuMingXiBaoXianActivity(getActivity(),responbean.getOrderId(),responbean.getAreID(),responbean.getFysID());
				}
			}
		});
	}

	@Override
	protected void requestData() {

		if(user==null){
			user= UserManageUtil.getLoginUser(getActivity());
		}

		// Unlike the order tabs, this request sends no "20" argument: only the page, "2", the year
		// and the month.
		MyAPI.getUserIncomeList1(user.getFpId(),mCurrentPage+"","2",yearStr,monthStr,responseHandler);
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new BaoXianShouRuListAdapter(getActivity());
	}

	@Override
	protected List parseList(String t) {
		// The order list sits one level deeper here, inside the result data object.
		GetUserIncomeListRes listRes=ServerDataDeal.decryptDataAndDeal(getActivity(), t, GetUserIncomeListRes.class);

		return listRes.getResultData().getOrderList();
	}

}
