/*
 * Shows a paged list of interactive topics, with today's topic as the first row and the source of
 * the share dialog. Each requestData first fetches today's topic, which rebuilds the share dialog
 * and, for page 0 only, puts it into the shared list tagged with type "1". The page request starts
 * only in that call's dataFinish, so today's topic sits ahead of the page items. parseList then
 * appends the page's items to the same list and returns it to the base list class.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.adapter.StudyLearnAllTopicAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.FirstTodayTopicRes;
import com.dordano.app.res.StudyLearnAllTopicRes;
import com.dordano.app.res.StudyLearnSelectRes;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ShareDialog;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyLearnAllTopicActivity extends BaseListActivity {

	@BindView(id = R.id.view_title)
	private TitleBarView view_title;
	@BindView(id = R.id.iv_share, click = true)
	private ImageView iv_share;

	/**
	 * Stays null until today's topic has loaded, so the share button shows a toast until then.
	 */
	private ShareDialog shareDialog;
	/**
	 * Shared between requestData's callback and parseList; it holds one request's rows at a time.
	 */
	List<StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean> list = new ArrayList<>();

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_studylearn_all_topic);
	}

	@Override
	public void initView() {
		super.initView();
		view_title.setTitleStr("今日互动");
		view_title.setTitleBackFinshActivity(this);
		mListView.setBackgroundResource(R.color.color_f0f0f0);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.iv_share:
				if (shareDialog == null) {
					ToastUtils.showLongToast(this, "初始化中，请稍后...");
				} else {
					if (!shareDialog.isShowing()) {
						shareDialog.show();
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void requestData() {
		super.requestData();
		// The list is rebuilt on every request: on the first page today's topic is added first,
		// then parseList appends the page.
		list.clear();
		// Page 0 is the first page; the value is captured before the asynchronous call.
		final boolean isFirstPage = mCurrentPage == 0;
		MyAPI.getHomeCourseTodayInteractive(new ApiCallback() {
			@Override
			public void dataSuccess(String data) {
				FirstTodayTopicRes topicRes = ServerDataDeal.decryptDataAndDeal(StudyLearnAllTopicActivity.this, data, FirstTodayTopicRes.class);
				if (topicRes != null &&
					topicRes.getResultData() != null &&
					topicRes.getResultData().getTodayInteractive() != null) {
					StudyLearnSelectRes.ResultDataBean.TodayInteractiveBean todayInteractive = topicRes.getResultData().getTodayInteractive();
					// Type "1" is set only on today's topic here, marking it apart from the page
					// items.
					todayInteractive.setType("1");
					if (isFirstPage) {
						list.add(todayInteractive);
					}
					//分享-------------------------------
					shareDialog = new ShareDialog(StudyLearnAllTopicActivity.this, StudyLearnAllTopicActivity.this);
					// The share link is today's topic URL with an isShare parameter added using
					// "&", so it assumes the URL already has a query string.
					shareDialog.setShareContent(todayInteractive.getTitle(), "点击查看今日话题", todayInteractive.getTodayInteractiveUrl() + "&isShare=1", "http://assets.example/fenxiang.png");
					shareDialog.setCancelable(true);
					shareDialog.setCanceledOnTouchOutside(true);
					shareDialog.setTitle(R.string.share_to);
					//分享-------------------------------
				}
			}

			@Override
			public void dataFinish() {
				// Chained in dataFinish so the page request starts only after today's topic
				// request has finished, and responseHandler then passes the page to parseList.
				MyAPI.listCourseTodayInteractivePage2(mCurrentPage + "", responseHandler);
			}

			@Override
			public void dataFailuer(int code, String msg) {

			}
		});

	}

	@Override
	protected ListBaseAdapter getmAdapter() {
		return new StudyLearnAllTopicAdapter(this);
	}

	@Override
	protected List parseList(String data) {
		StudyLearnAllTopicRes topicRes = ServerDataDeal.decryptDataAndDeal(this, data, StudyLearnAllTopicRes.class);
		if (topicRes != null && topicRes.getResultData() != null && topicRes.getResultData().getTodayInteractiveList() != null &&
				topicRes.getResultData().getTodayInteractiveList().size() > 0) {
			// An empty or missing page adds nothing.
			list.addAll(topicRes.getResultData().getTodayInteractiveList());
		}
		// Returns the whole accumulated list, including today's topic on the first page, even when
		// the page itself is empty.
		return list;
	}
}
