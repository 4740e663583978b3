/*
 * Shows one paged list of study courses. The title passed to newInstance picks which of three list
 * requests is sent, and the type goes along as a parameter. Both values travel in the arguments
 * and are read in onCreateView before the base class builds the view. Every reply is parsed into
 * the same course response. When the title is the product-explanation one, the adapter also gets a
 * flag.
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.CourseListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.CourseResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;

import java.util.List;

public class CourseListFragment extends BaseListFragment {

	/**
	 * Both fields are overwritten from the arguments in onCreateView, before any request is made.
	 */
	private String title = "", type="";
	public static final String TYPE = "type";
	public static final String TITLE = "title";

	public static CourseListFragment newInstance(String title,String type) {
		CourseListFragment fragment = new CourseListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TYPE, type);
		bundle.putString(TITLE, title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		this.type = bundle.getString(TYPE);
		this.title = bundle.getString(TITLE);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pull_refresh_listview, null);
	}

	@Override
	public void initView(View view) {
		super.initView(view);

		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#f7f7f9"));
	}

	@Override
	protected void requestData() {
		// A title that matches none of the three sends no request at all for that page.
		if (title.equals("专业知识")){
			MyAPI.professionalKnowledgeList("" + mCurrentPage,type, responseHandler);
		} else if (title.equals("展业技能")){
			MyAPI.displaySkillsList(""+mCurrentPage, type, responseHandler);
		} else if (title.equals("产品讲解")){
			MyAPI.productExplanationList(""+mCurrentPage, type, responseHandler);
		}

	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List parseList(String t) {
		return ServerDataDeal.decryptDataAndDeal(getActivity(), t, CourseResponse.class).getResultData().getStudyCoursesList();

	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		String fromProducts = "";
		// Only the product-explanation title passes "1"; every other title passes an empty string.
		if (title.equals("产品讲解")) fromProducts = "1";
		return new CourseListAdapter(getActivity(), fromProducts);
	}

}
