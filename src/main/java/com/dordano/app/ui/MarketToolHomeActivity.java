/*
 * Hosts three tabs, marketing posters, news and member recruiting, that share one frame. A tab
 * click highlights its label, creates that tab's fragment on first use, then hides every known
 * fragment and shows the chosen one in a single transaction. The three fragment fields act as the
 * cache that hideFragment walks, so any fragment added to the frame must also be stored in its
 * field. onResume re-links fragments already held by the manager and opens the poster tab the
 * first time.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.HomeNewsMoreFragment;
import com.dordano.app.fragment.PosterMarketingFragmentHome;
import com.dordano.app.fragment.SpeedIncreaseHomeFragment;

/** 营销工具首页 */
public class MarketToolHomeActivity extends BaseActivity {


	/**返回*/
	@BindView(id = R.id.market_tool_home_back, click = true)
	private ImageView market_tool_home_back;
	/**营销海报TV*/
	@BindView(id = R.id.market_tool_home_market_post, click = true)
	private TextView market_tool_home_market_post;
	/**资讯TV*/
	@BindView(id = R.id.market_tool_home_market_news, click = true)
	private TextView market_tool_home_market_news;
	/**增员TV*/
	@BindView(id = R.id.market_tool_home_market_add_member, click = true)
	private TextView market_tool_home_market_add_member;
	/**  fragment的Frame   */
	@BindView(id = R.id.market_tool_home_frame)
	private FrameLayout market_tool_home_frame;




	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_market_tool_home);

	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Tapping the current tab again reuses its cached fragment and simply shows it once more.
		switch (v.getId()) {
			case R.id.market_tool_home_back://     返回
				finish();
				break;
			case R.id.market_tool_home_market_post:// 营销海报
				initMarketPost_1_Fragment();
				break;
			case R.id.market_tool_home_market_news:// 资讯
				initNews_2_Fragment();
				break;
			case R.id.market_tool_home_market_add_member:// 增员
				initSpeedincrease_2_Fragment();
				break;
		}
	}


	// 首次显示时加载默认的 fragment
	@Override
	protected void onResume() {
		super.onResume();
		// Fragments the system restored stay in the frame, so the fields point back at them.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof PosterMarketingFragmentHome) posterMarketingActivity = (PosterMarketingFragmentHome) f;
			if (f instanceof HomeNewsMoreFragment) homeNewsMoreActivity = (HomeNewsMoreFragment) f;
			if (f instanceof SpeedIncreaseHomeFragment) speedIncreaseHomeFragment = (SpeedIncreaseHomeFragment) f;
		}

		// The poster field is null only before any poster fragment exists. Later resumes therefore
		// keep the selected tab instead of switching back to posters.
		if (posterMarketingActivity == null) {
			initMarketPost_1_Fragment();    // 首次
		}
	}


	/**
	 * Cached poster fragment, null until the poster tab is first opened or onResume finds a
	 * restored instance.
	 */
	private PosterMarketingFragmentHome posterMarketingActivity;

	private void initMarketPost_1_Fragment() {

		market_tool_home_market_post.setTextColor(getResources().getColor(R.color.color_0084ff));
		market_tool_home_market_news.setTextColor(getResources().getColor(R.color.color_282828));
		market_tool_home_market_add_member.setTextColor(getResources().getColor(R.color.color_282828));
		// The add and the hide/show calls share one transaction, so the new fragment is added and
		// the others are hidden in the same commit.
		FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
		if (posterMarketingActivity == null) {
			posterMarketingActivity = PosterMarketingFragmentHome.newInstance();
			fragmentManager.add(R.id.market_tool_home_frame, posterMarketingActivity);

		}
		initFragment(posterMarketingActivity, fragmentManager);


	}


	/**
	 * Cached news fragment, set on first use of the news tab or by onResume.
	 */
	private HomeNewsMoreFragment homeNewsMoreActivity;

	private void initNews_2_Fragment() {

		market_tool_home_market_news.setTextColor(getResources().getColor(R.color.color_0084ff));
		market_tool_home_market_post.setTextColor(getResources().getColor(R.color.color_282828));
		market_tool_home_market_add_member.setTextColor(getResources().getColor(R.color.color_282828));
		FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
		if (homeNewsMoreActivity == null) {
			homeNewsMoreActivity = HomeNewsMoreFragment.newInstance();
			fragmentManager.add(R.id.market_tool_home_frame, homeNewsMoreActivity);

		}

		initFragment(homeNewsMoreActivity, fragmentManager);

	}


	/**
	 * Cached recruiting fragment, set on first use of that tab or by onResume.
	 */
	private SpeedIncreaseHomeFragment speedIncreaseHomeFragment;

	private void initSpeedincrease_2_Fragment() {


		market_tool_home_market_add_member.setTextColor(getResources().getColor(R.color.color_0084ff));
		market_tool_home_market_post.setTextColor(getResources().getColor(R.color.color_282828));
		market_tool_home_market_news.setTextColor(getResources().getColor(R.color.color_282828));
		FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
		if (speedIncreaseHomeFragment == null) {
			speedIncreaseHomeFragment = SpeedIncreaseHomeFragment.newInstance(0);
			fragmentManager.add(R.id.market_tool_home_frame, speedIncreaseHomeFragment);

		}
		initFragment(speedIncreaseHomeFragment, fragmentManager);


	}

	/**
	 * 隐藏其他 fragment，显示指定的 fragment 并提交
	 *
	 * @param fragment
	 * @param fragmentManager
	 */
	private void initFragment(Fragment fragment, FragmentTransaction fragmentManager) {


		// hideFragment also hides the target fragment. The show call queued after it in the same
		// transaction leaves that one visible.
		hideFragment(fragmentManager);
		fragmentManager.show(fragment);
		fragmentManager.commit();
	}

	/**
	 * 隐藏所有的  fragment
	 *
	 * @param fragmentManager
	 */
	private void hideFragment(FragmentTransaction fragmentManager) {

		// Each null check skips a tab that has not been created or re-linked yet.
		if (posterMarketingActivity != null) {
			fragmentManager.hide(posterMarketingActivity);
		}
		if (homeNewsMoreActivity != null) {
			fragmentManager.hide(homeNewsMoreActivity);
		}
		if (speedIncreaseHomeFragment != null) {
			fragmentManager.hide(speedIncreaseHomeFragment);
		}


	}







}
