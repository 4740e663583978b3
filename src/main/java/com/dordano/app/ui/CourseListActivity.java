/*
 * Shows a paged list of courses that the base list activity fills page by page. requestData picks
 * the endpoint: lessons of one series when a series id came in the intent, otherwise an
 * industry-information list for the current user. parseList decodes each page into course items,
 * and the adapter is told which of the two lists it is showing.
 */
package com.dordano.app.ui;

import android.graphics.Color;

import com.dordano.app.R;
import com.dordano.app.adapter.CourseListAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.CourseResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;

import org.kymjs.kjframe.ui.BindView;

import java.util.List;

/**
 * 课程列表
 * 
 * 
 */
public class CourseListActivity extends BaseListActivity {

	public static final String TITLE = "title";
	public static final String SERIES_ID = "SERIES_ID";

	private String title;
	private String seriesId;

	@BindView(id = R.id.view_title)
	private TitleBarView view_title;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_course_list);
		// The title and series id are read here, and initView then shows the title.
		if (getIntent() != null) {
			title = getIntent().getStringExtra(TITLE);
			seriesId = getIntent().getStringExtra(SERIES_ID);
		}
	}

	@Override
	public void initView() {
		super.initView();
		view_title.setTitleBackFinshActivity(this);
		view_title.setTitleStr(title);
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(Color.parseColor("#f7f7f9"));
	}

	@Override
	protected void requestData() {
		if (!StringUtils.isEmpty(seriesId)) {
			// The base class's current page number is sent as a string, for example page 2 as "2".
			MyAPI.seriesLessonsList("" + mCurrentPage, seriesId, responseHandler);
		} else {
			MyAPI.industryInformationList("" + mCurrentPage, UserManageUtil.getUserId(CourseListActivity.this), responseHandler);
		}
	}

	@Override
	protected List parseList(String result) {
		CourseResponse res = ServerDataDeal.decryptDataAndDeal(CourseListActivity.this, result, CourseResponse.class);
		return res.getResultData().getStudyCoursesList();
	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		String isCourseOrchanYeZiXun = "";
		// "2" marks the series-lesson list; the industry-information list passes an empty string.
		if (!StringUtils.isEmpty(seriesId)) {
			isCourseOrchanYeZiXun = "2";
		}
		return new CourseListAdapter(CourseListActivity.this, isCourseOrchanYeZiXun);
	}
}
