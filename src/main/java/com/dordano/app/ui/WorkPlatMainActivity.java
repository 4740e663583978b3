/*
 * Hosts the workbench tabs: one tab per MainWorkPlatTab constant, in enum order, each backed by
 * that constant's fragment class inside the realtabcontent container beneath a shared title bar.
 * The starting tab comes from an Intent extra whose key is the static TCurrent, falling back to
 * the first tab. Changing tabs shows or hides the title bar, and pressing the already selected tab
 * asks its fragment, when it implements TabReselectListener, to handle the reselect.
 */
package com.dordano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dordano.app.MainActivity;
import com.dordano.app.R;
import com.dordano.app.main.MainWorkPlatTab;
import com.cp.mylibrary.custom.MyFragmentTabHost;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.listener.TabReselectListener;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

public class WorkPlatMainActivity extends AppCompatActivity implements View.OnTouchListener, TabHost.OnTabChangeListener {
	//Intent中选中Tab的参数键
	public static String TCurrent = "value";
	/**
	 * TabHost :加载MainWorkPlatTab中的各个Fragment
	 */
	public static MyFragmentTabHost mTabHost;
	private TitleBarView activity_work_main_titlebar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_work_main);
		initView();
	}

	public void initView() {

		// mTabHost is static, so it refers to the tab host of the most recently created instance.
		mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		activity_work_main_titlebar = (TitleBarView) findViewById(R.id.activity_work_main_titlebar);
		activity_work_main_titlebar.setTitleBackFinshActivity(this);
		activity_work_main_titlebar.setTitleStr("工作台");
		// setup must run before initTabs adds any tab, since tabs are attached to this fragment
		// manager and container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// setShowDividers exists from API 11.
		if (Build.VERSION.SDK_INT > 10) {
			// hide the divider between tabs
			mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
		}
		initTabs();
		Bundle extras = getIntent().getExtras();
		int modeStr = 0;
		// The extra is a string parsed with StringUtils.toInt, so "1" opens the second tab.
		if (extras != null && extras.getString(TCurrent) != null) {
			modeStr = StringUtils.toInt(extras.getString(TCurrent));
			mTabHost.setCurrentTab(modeStr);
		} else {
			mTabHost.setCurrentTab(0);
		}
	}

	/**
	 * 初始化各个Tab
	 */
	private void initTabs() {
		MainWorkPlatTab[] tabs = MainWorkPlatTab.values();
		final int size = tabs.length;
		for (int i = 0; i < size; i++) {
			MainWorkPlatTab mainTab = tabs[i];
			// The tag is the tab's localized name, which getCurrentFragment later uses to find the
			// fragment.
			TabHost.TabSpec tab = mTabHost.newTabSpec(getString(mainTab.getResName()));
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
			TextView title = (TextView) indicator.findViewById(R.id.tab_title);
			Drawable drawable = this.getResources().getDrawable(mainTab.getResIcon());
			title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			title.setText(getString(mainTab.getResName()));
			tab.setIndicator(indicator);
			// The content is an empty placeholder view; the real content is the fragment class
			// passed to addTab.
			tab.setContent(new TabHost.TabContentFactory() {
				@Override
				public View createTabContent(String tag) {
					return new View(WorkPlatMainActivity.this);
				}
			});
			mTabHost.addTab(tab, mainTab.getClz(), null);
			// Each indicator gets this touch listener so that onTouch can catch presses on the
			// current tab.
			mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
		}
		mTabHost.setOnTabChangedListener(this);
	}

	/**
	 * 切换Tab时触发，第二个Tab隐藏标题栏
	 */
	@Override
	public void onTabChanged(String tabId) {
		LogUtil.debug(LogUtil.TAG, WorkPlatMainActivity.class + " 点击到哪一个" + mTabHost.getCurrentTab());
		// Index 1 is the second MainWorkPlatTab entry; only that tab hides the title bar.
		if(mTabHost.getCurrentTab()==1){
			activity_work_main_titlebar.setVisibility(View.GONE);
		}else{
			activity_work_main_titlebar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		super.onTouchEvent(event);
		// A press on the already selected tab is consumed after onTabReselect, so the tab host
		// does not handle it; returning false otherwise lets normal tab switching go ahead.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v.equals(mTabHost.getCurrentTabView())) {
				final Fragment fragment = getCurrentFragment();
				if (fragment != null && fragment instanceof TabReselectListener) {
					((TabReselectListener) fragment).onTabReselect();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取当前Fragment
	 */
	private Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
	}

	/**
	 * Changing the key affects only later reads, so it must be set before an instance reads its
	 * Intent in initView.
	 */
	public static void setTCurrent(String s) {
		TCurrent = s;
	}
}
