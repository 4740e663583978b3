/*
 * A fragment, despite its name, that builds its whole view once in onCreate. The view holds two
 * tab-and-pager pairs, each with two StudyNavigationFragment pages (arguments "0" and "1", then
 * "2" and "3"), plus a horizontal list of new-product courses filled from the server. inflaterView
 * hands back the view already built instead of inflating again. Pull-to-refresh reloads only the
 * course list: refreshing starts initDataD and disables the layout, and the request's dataFinish
 * re-enables it through executeOnLoadFinish.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.adapter.StudyLearnNewProductAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.StudyResBean;
import com.dordano.app.fragment.StudyNavigationFragment;
import com.dordano.app.res.StudyResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.VpSwipeRefreshLayout;
import com.dordano.app.views.MyTablayoutTwo;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends BaseFragment {

	private ViewPager vp;
	private MyTablayoutTwo tl;
	private List<Fragment> fragmentList;
	private String[] strings;
	private MyPageAdapter adapter;
	private RecyclerView rlv_learn;
	/**
	 * Backing list for adapter_new_product; it is cleared and refilled in place so the adapter
	 * keeps the same reference.
	 */
	private List<StudyResBean.StudyCoursesListBean> list_new_product = new ArrayList<>();
	private StudyLearnNewProductAdapter adapter_new_product;
	private VpSwipeRefreshLayout main_refresh_layout;
	private EmptyLayout view_loading;

	private ViewPager vp_2;
	private MyTablayoutTwo tl_2;
	private String[] strings_2;
	private List<Fragment> fragmentList_2;
	private MyPageAdapter adapter_2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built once per fragment instance with no parent; the same view is returned each time
		// inflaterView runs.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_study, null);

		tl = (MyTablayoutTwo) view.findViewById(R.id.tl_fragment);
		vp = (ViewPager) view.findViewById(R.id.vp_fragment);
		rlv_learn = (RecyclerView) view.findViewById(R.id.rlv_item_study_navigation_learn);

		tl_2 = (MyTablayoutTwo) view.findViewById(R.id.tl_fragment_2);
		vp_2 = (ViewPager) view.findViewById(R.id.vp_fragment_2);


		main_refresh_layout = (VpSwipeRefreshLayout) view.findViewById(R.id.main_refresh_layout);
		view_loading = (EmptyLayout) view.findViewById(R.id.view_loading);


		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rlv_learn.setLayoutManager(layoutManager);


		// The four click targets use this fragment as their listener, and widgetClick switches on
		// their ids.
		view.findViewById(R.id.tv_professional_knowledge).setOnClickListener(this);
		view.findViewById(R.id.tv_promote_business).setOnClickListener(this);

		view.findViewById(R.id.tv_product).setOnClickListener(this);
		view.findViewById(R.id.tv_more_product).setOnClickListener(this);


		strings = getResources().getStringArray(R.array.strings_study_navigation);

		fragmentList = new ArrayList<>();
		fragmentList.add(StudyNavigationFragment.newInstance("0"));
		fragmentList.add(StudyNavigationFragment.newInstance("1"));
		adapter = new MyPageAdapter(getActivity().getSupportFragmentManager(), strings, fragmentList);

		// A limit of 2 with only two pages keeps both pages alive at all times.
		vp.setOffscreenPageLimit(2);
		vp.setAdapter(adapter);

		// Binds the tab strip to its pager and adapter, with an item layout and two colour
		// resources.
		tl.setAdapter(adapter, vp, strings, R.layout.item_tablayout_study_navigation, R.color.color_00000000, R.color.color_text_order_head);


		strings_2 = getResources().getStringArray(R.array.strings_study_navigation_2);

		fragmentList_2 = new ArrayList<>();
		fragmentList_2.add(StudyNavigationFragment.newInstance("2"));
		fragmentList_2.add(StudyNavigationFragment.newInstance("3"));
		adapter_2 = new MyPageAdapter(getActivity().getSupportFragmentManager(), strings_2, fragmentList_2);

		vp_2.setOffscreenPageLimit(2);
		vp_2.setAdapter(adapter_2);

		tl_2.setAdapter(adapter_2, vp_2, strings_2, R.layout.item_tablayout_study_navigation, R.color.color_00000000, R.color.color_text_order_head);


		adapter_new_product = new StudyLearnNewProductAdapter(getActivity(), list_new_product);
		rlv_learn.setAdapter(adapter_new_product);

		main_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh layout is disabled here so a second pull cannot start another
				// request before dataFinish re-enables it.
				initDataD();
				setSwipeRefreshLoadingState();
			}
		});

		// First load happens at creation, before any pull-to-refresh.
		initDataD();

	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return view;
	}

	public void initDataD() {
		// Runs the base class initData as part of each reload.
		super.initData();

		MyAPI.newcomerSetSailList(new ApiCallback() {
			@Override
			public void dataSuccess(String data) {
				StudyResponse studyResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), data, StudyResponse.class);
				if (studyResponse != null &&
						studyResponse.getResultData() != null
						&& studyResponse.getResultData().getNewProductStudyList() != null) {
					// Replacing rather than appending keeps a refresh from duplicating items; a
					// response without a list leaves the old items shown.
					list_new_product.clear();
					list_new_product.addAll(studyResponse.getResultData().getNewProductStudyList());
					adapter_new_product.notifyDataSetChanged();
				}
			}

			@Override
			public void dataFinish() {
				// Hides the first-load placeholder and ends the refresh state.
				view_loading.setVisibility(View.GONE);
				executeOnLoadFinish();
			}

			@Override
			public void dataFailuer(int code, String msg) {

			}
		});
	}


	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.tv_professional_knowledge:
				UIHelper.showProfessionalKnowledgeActivity(getActivity());
				break;
			case R.id.tv_promote_business:
				UIHelper.showPromoteBusinessActivity(getActivity());
				break;
			case R.id.tv_product:
				UIHelper.showProductExplanationActivity(getActivity());
				break;
			// The product tab and its "more" link open the same screen.
			case R.id.tv_more_product:
				UIHelper.showProductExplanationActivity(getActivity());
				break;
			default:
				break;
		}
	}

	protected void executeOnLoadFinish() {
		setSwipeRefreshLoadedState();
	}

	/**
	 * Shows the spinner and disables pulling until setSwipeRefreshLoadedState runs.
	 */
	protected void setSwipeRefreshLoadingState() {
		if (main_refresh_layout != null) {
			main_refresh_layout.setRefreshing(true);
			// 防止多次重复刷新
			main_refresh_layout.setEnabled(false);
		}
	}

	/**
	 * Undoes setSwipeRefreshLoadingState: stops the spinner and allows pulling again.
	 */
	protected void setSwipeRefreshLoadedState() {
		if (main_refresh_layout != null) {
			main_refresh_layout.setRefreshing(false);
			main_refresh_layout.setEnabled(true);
		}
	}
}
