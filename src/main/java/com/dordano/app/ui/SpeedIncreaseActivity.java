/*
 * Shows a swipeable set of poster pages fetched from the server for the logged-in user. It lets
 * the user view or copy the current poster's text, share the current page as an image, and, on
 * first launch, step through a tap-to-advance guide. initData builds one SpeedIncreaseFragment per
 * poster in the same order as the poster list, so the pager position and the list index always
 * name the same poster; the click handlers rely on that match. The guide and the loading dialog
 * both decide when the main content layout becomes visible, so either the load callback or the
 * last guide tap can reveal it.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyIncreasePageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.fragment.SpeedIncreaseFragment;
import com.dordano.app.res.GetPosterListRes;
import com.dordano.app.utils.BitmapUtil;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.SharedPrefUtils;
import com.cp.mylibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class SpeedIncreaseActivity extends BaseActivity {

	//保存值
	public static final String INDEX = "index";

	@BindView(id = R.id.view_title)
	private TitleBarView view_title;
	@BindView(id = R.id.ll_viewpager)
	private LinearLayout ll_viewpager;
	@BindView(id = R.id.vp_activity)
	private ViewPager vp;
	@BindView(id = R.id.rl_activity, click = true)
	private RelativeLayout rl;
	@BindView(id = R.id.iv_close, click = true)
	private ImageView iv_close;
	@BindView(id = R.id.tv_text)
	private TextView tv_text;
	@BindView(id = R.id.tv_copy, click = true)
	private TextView tv_copy;
	@BindView(id = R.id.tv_increase, click = true)
	private TextView tv_increase;
	@BindView(id = R.id.iv_edit, click = true)
	private ImageView iv_edit;
	@BindView(id = R.id.tv_increase_record, click = true)
	private TextView tv_increase_record;
	private Dialog dialog;
	private MyIncreasePageAdapter adapter;
	private List<SpeedIncreaseFragment> list_fragment;
	/**
	 * Page to select once posters arrive; setCurrentItem clamps an out-of-range value to the last
	 * page.
	 */
	private int index;
	/**
	 * Poster data kept parallel to list_fragment; edit and copy read it by the pager's current
	 * item.
	 */
	private List<GetPosterListRes.ResultDataBean.PosterListBean> list;
	/**
	 * Guide images shown in order; int_guide is the index of the one on screen.
	 */
	private int[] img_guides = new int[]{R.drawable.img_increase_guide1, R.drawable.img_increase_guide2, R.drawable.img_increase_guide3};
	private int int_guide = 0;
	@BindView(id = R.id.iv_guide, click = true)
	private ImageView iv_guide;
	@BindView(id = R.id.ll_activity)
	private LinearLayout ll_activity;
	/**
	 * SharedPreferences key that stays true until the last guide image is tapped.
	 */
	public static final String GUIDE = "SpeedIncreaseActivity_Guide";


	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_speed_increase);
	}

	@Override
	protected void initView() {
		super.initView();
		view_title.setTitleBackFinshActivity(this);
		view_title.setTitleStr("极速增员");
		//让event传递下去而不被消耗
		ll_viewpager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return vp.dispatchTouchEvent(event);
			}
		});

	}

	@Override
	public void initData() {
		super.initData();
		dialog = ConfigDialogManager.showLoadingDialog(this, "加载中...");
		index = getIntent().getIntExtra(INDEX, 0);
		// A missing key reads as true, so a fresh install shows the guide and skips the loading
		// dialog; later launches hide the content and show the dialog until the request finishes.
		boolean first = SharedPrefUtils.getValue(this, GUIDE, true);
		if (first) {
			iv_guide.setBackground(Uitl.getImageBackground(this, img_guides[int_guide]));
			iv_guide.setVisibility(View.VISIBLE);
		} else {
			iv_guide.setVisibility(View.GONE);
			ll_activity.setVisibility(View.GONE);
			dialog.show();
		}

		list_fragment = new ArrayList<>();
		list = new ArrayList<>();

		adapter = new MyIncreasePageAdapter(getSupportFragmentManager(), list_fragment);
		// Leaves a 25dp gap between neighbouring pages.
		vp.setPageMargin(Uitl.dip2px(this, 25));
		vp.setAdapter(adapter);
		//预加载
		vp.setOffscreenPageLimit(3);
		String userId = "";
		User loginUser = UserManageUtil.getLoginUser(this);
		if (loginUser != null) {
			userId = loginUser.getUserId();
		}
		// Final copy so the anonymous callback can pass the user id to each fragment.
		final String finalUserID = userId;
		MyAPI.queryPosterList(userId, new ApiCallback() {
			@Override
			public void dataSuccess(String data) {
				GetPosterListRes res = ServerDataDeal.decryptDataAndDeal(SpeedIncreaseActivity.this, data, GetPosterListRes.class);
				// A null response or an empty poster list leaves the pager empty and the content
				// layout in whatever state it already had.
				if (res != null && res.getResultData() != null && res.getResultData().getPosterList() != null && res.getResultData().getPosterList().size() > 0) {
					list.addAll(res.getResultData().getPosterList());
					for (GetPosterListRes.ResultDataBean.PosterListBean bean : list) {
						list_fragment.add(SpeedIncreaseFragment.newInstance(finalUserID, bean.getPosterId(), bean.getPosterUrl(), bean.getH5url()));
					}
					adapter.notifyDataSetChanged();
					// Selection happens only after notifyDataSetChanged, so the requested index
					// exists in the adapter.
					vp.setCurrentItem(index);
					ll_activity.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void dataFinish() {
				dialog.dismiss();
			}

			@Override
			public void dataFailuer(int code, String msg) {
				ToastUtils.showLongToast(SpeedIncreaseActivity.this, "加载失败,请稍后重试");
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.iv_guide:
				// With three images, taps 1 and 2 show images 2 and 3; tap 3 makes int_guide 3,
				// equal to the length, so the guide closes and the flag is saved.
				int_guide++;
				if (int_guide < img_guides.length) {
					iv_guide.setBackground(Uitl.getImageBackground(this, img_guides[int_guide]));
				} else {
					iv_guide.setVisibility(View.GONE);
					// While the loading dialog is still up the content stays hidden, and the load
					// callback reveals it instead.
					if (!dialog.isShowing()) {
						ll_activity.setVisibility(View.VISIBLE);
					}
					//存储引导弹层
					SharedPrefUtils.putValue(this, GUIDE, false);
				}
				break;
			case R.id.iv_edit:
				// Fills the edit overlay with the current poster's text, then opens the overlay
				// even when no posters are loaded.
				if (adapter != null && vp != null && list.size() > 0) {
					String copywriting = list.get(vp.getCurrentItem()).getCopywriting();
					tv_text.setText(copywriting + "");
				}
				if (rl.getVisibility() == View.GONE) rl.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_close://关闭编辑文案弹层：X
			case R.id.rl_activity://关闭编辑文案弹层：屏幕
				if (rl.getVisibility() == View.VISIBLE) rl.setVisibility(View.GONE);
				break;
			case R.id.tv_increase_record:
				UIHelper.showIncreaseRecordActivity(this);
				break;
			case R.id.tv_copy:
				// Copies the current poster's text, using it as both the clip label and the clip
				// content.
				if (adapter != null && vp != null && list.size() > 0) {
					String copywriting = list.get(vp.getCurrentItem()).getCopywriting();
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData cd = ClipData.newPlainText(copywriting, copywriting);
					cm.setPrimaryClip(cd);
					ToastUtils.showLongToast(this, "文案已复制");
				}
				break;
			case R.id.tv_increase:
				if (adapter != null && vp != null && list_fragment.size() > 0) {
					// The fragment at the current position does the sharing; a null result shows a
					// toast asking to retry later.
					SpeedIncreaseFragment fragment = (SpeedIncreaseFragment) adapter.getItem(vp.getCurrentItem());
					if (fragment != null) {
						fragment.shareImage();
					} else {
						ToastUtils.showLongToast(this, "初始化中,稍后重试...");
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results on to the share SDK so it can complete share flows started in
		// share().
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Snapshots the given view into a bitmap and shares it to the given platform; posterId is used
	 * only to report a successful share.
	 */
	public void share(final String posterId, final SHARE_MEDIA share_media, final View view) {
		Bitmap bitmap = BitmapUtil.view2Bitmap(view);
		UMImage image = new UMImage(this, bitmap);
		ShareAction shareAction = new ShareAction(this);
		shareAction.withMedia(image);
		shareAction.setPlatform(share_media);
		shareAction.setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				ToastUtils.showLongToast(SpeedIncreaseActivity.this, "分享成功");
				//海报分享接口
				MyAPI.updatePosterSharePv(posterId, new ApiCallback() {
					@Override
					public void dataSuccess(String data) {

					}

					@Override
					public void dataFinish() {

					}

					@Override
					public void dataFailuer(int code, String msg) {

					}
				});
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				ToastUtils.showLongToast(SpeedIncreaseActivity.this, "分享失败");
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				ToastUtils.showLongToast(SpeedIncreaseActivity.this, "取消分享");
			}
		});
		shareAction.share();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//回收内存
		System.gc();
	}
}
