/*
 * Shows one course as either a video or an article, loading it by the course id and type passed in
 * the intent. requestITData asks the server for the course details, decodes the reply into a video
 * or article response according to the type, and puts the matching fragment into the content
 * frame. Each reply also fills the previous and next buttons and their course id and type. Tapping
 * a button calls requestITData again with the stored values, so the page moves through the course
 * sequence in place.
 */
package com.dordano.app.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.MyBaseFragmentActivity;
import com.dordano.app.bean.responbean.ArticleResponseBean;
import com.dordano.app.bean.responbean.VideoResponseBean;
import com.dordano.app.fragment.ArticleFragment;
import com.dordano.app.fragment.VideoFragment;
import com.dordano.app.res.ArticleResponse;
import com.dordano.app.res.VideoResponse;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.LogUtil;

import org.kymjs.kjframe.ui.BindView;

/**
 * 视频播放 和 图文 播放页面
 *
 */
public class CourseDetailActivity extends MyBaseFragmentActivity {
	public static final String COURSE_ID = "course_id";
	public static final String COURSE_TYPE = "course_type";
	public static final String IS_PRODUCT_OR_EXERCISE = "is_product_or_exercise";

	/**
	 * Taken from the intent and attached to each video bean before its fragment is built; article
	 * beans do not receive it.
	 */
	private String isProductOrExercise;

	@BindView(id = R.id.view_title)
	private TitleBarView view_title;

	@BindView(id = R.id.tv_up, click = true)
	private TextView tv_up;

	@BindView(id = R.id.tv_down, click = true)
	private TextView tv_down;

	/**
	 * Set from the most recent successful reply; a failed or unparsed reply leaves the previous
	 * values in place.
	 */
	private String up_id, up_type, down_id, down_type;

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.tv_up:
			// Navigation needs both a non-empty button label and a non-empty stored id and type.
			if (!StringUtils.isEmpty(tv_up.getText().toString())) {
				if (up_id != null && up_type != null && !up_id.equals("") && !up_type.equals("")) {
					requestITData(up_id, up_type);
				}
			}
			break;
		case R.id.tv_down:
			if (!StringUtils.isEmpty(tv_down.getText().toString())) {
				if (down_type != null && down_id != null && !down_id.equals("") && !down_type.equals("")) {
					requestITData(down_id, down_type);
				}
			}
			break;
		}
	}

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_course_detail);

	}

	@Override
	protected void initView() {
		super.initView();
		view_title.setTitleBackFinshActivity(this);

		String course_id = getIntent().getStringExtra(COURSE_ID); // 课程编号
		String course_type = getIntent().getStringExtra(COURSE_TYPE); // 课程类型
		isProductOrExercise = getIntent().getStringExtra(IS_PRODUCT_OR_EXERCISE);

		// Only "0" and "1" set a title here; any other type still sends the request, and its
		// success handler then does nothing.
		if (course_type.equals("0")) {
			view_title.setTitleStr("视频播放");
		} else if (course_type.equals("1")) {
			view_title.setTitleStr("文章查看");
		}
		requestITData(course_id, course_type);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The type is captured by the callback and decides which response class the reply is decoded
	 * into.
	 */
	private void requestITData(String course_id, String type) {
		waitDialog.show();
		waitDialog.setCanceledOnTouchOutside(false);
		MyAPI.queryCoursesDetails(UserManageUtil.getUserId(this), course_id, type, new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
				// Dismissed here and again in dataFinish.
				waitDialog.dismiss();
				LogUtil.log(LogUtil.TAG, CourseDetailActivity.class + " 返回数据，" + result);
				if (type.equals("0")) {
					VideoResponse res = ServerDataDeal.decryptDataAndDeal(CourseDetailActivity.this, result, VideoResponse.class);
					if (res != null) {
						VideoResponseBean bean = res.getResultData();
						if (bean != null) {
							view_title.setTitleStr("视频播放");
							tv_up.setText(bean.getPageUpVal() + "");
							up_id = bean.getPageUp().getCoursesId();
							up_type = bean.getPageUp().getCoursesType() + "";

							tv_down.setText(bean.getPageDownVal() + "");
							down_id = bean.getPageDown().getCoursesId();
							down_type = bean.getPageDown().getCoursesType() + "";

							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							bean.setIsProductOrExercise(isProductOrExercise);
							// replace removes whatever fragment the frame held, so each up or down
							// step swaps the content rather than stacking it.
							transaction.replace(R.id.frame_layout, VideoFragment.newInstance(bean));
							if (!isFinishing()) {
								// The reply can arrive after the activity has saved its state, so
								// this commit form is used, and it is skipped once the activity is
								// finishing.
								transaction.commitAllowingStateLoss();
							}
						}
					}
				} else if (type.equals("1")) {
					ArticleResponse res = ServerDataDeal.decryptDataAndDeal(CourseDetailActivity.this, result, ArticleResponse.class);
					if (res != null) {
						ArticleResponseBean bean = res.getResultData();
						if (bean != null) {
							view_title.setTitleStr("文章查看");
							tv_down.setText(bean.getPageDownVal() + "");
							down_id = bean.getPageDown().getCoursesId();
							down_type = bean.getPageDown().getCoursesType();

							tv_up.setText(bean.getPageUpVal() + "");
							up_id = bean.getPageUp().getCoursesId();
							up_type = bean.getPageUp().getCoursesType() + "";

							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							transaction.replace(R.id.frame_layout, ArticleFragment.newInstance(bean));
							if (!isFinishing()) {
								transaction.commitAllowingStateLoss();
							}
						}
					}
				}
			}

			@Override
			public void dataFailuer(int code, String message) {
			}

			@Override
			public void dataFinish() {
				waitDialog.dismiss();
			}
		});
	}

}
