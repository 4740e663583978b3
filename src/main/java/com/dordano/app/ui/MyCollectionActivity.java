/*
 * Shows a two-tab screen of saved items, switching one frame container between a class list
 * fragment and a news list fragment. After the title bar is set up, a server time-stamp request is
 * sent and the class fragment is shown whether it succeeds or fails; the response body is not
 * used. Tapping a tab label shows its fragment and swaps both labels' text colours and left icons
 * so the tapped one is highlighted. Each fragment is created on first use and added to the frame
 * once; later switches only hide and show, so a fragment's state survives switching.
 */
package com.dordano.app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.CollectionClassFragment;
import com.dordano.app.fragment.CollectionNewsFragment;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

public class MyCollectionActivity extends BaseActivity{
	@BindView(id=R.id.activity_collection_titlebar)
	private TitleBarView activity_collection_titlebar;

	/**
	 * click = true routes taps on this label through widgetClick below.
	 */
	@BindView(id = R.id.my_collect_class, click = true)
	private TextView my_collect_class;
	@BindView(id = R.id.my_collect_news, click = true)
	private TextView my_collect_news;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_my_collection);
	}

	@Override
	protected void initView() {
		super.initView();
		activity_collection_titlebar.setTitleStr("我的收藏");
		activity_collection_titlebar.setTitleBackFinshActivity(this);

		getDataServer();

	}

	// Shows the class tab once the server time stamp request has completed
	private void getDataServer (){

		// Both the success and failure callbacks open the class tab, so the screen is filled even
		// when the request fails; dataFinish has nothing to do here.
		MyAPI.getSystemTimeStamp(new ApiCallback() {
			@Override
			public void dataSuccess(String json) {
				initSexSelect_class_Fragment();
			}
			@Override
			public void dataFinish() {
			}
			@Override
			public void dataFailuer(int s, String error) {
				initSexSelect_class_Fragment();
			}
		});

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Each case shows its fragment and then restyles both labels, so exactly one label carries
		// the active colour and the orange icon.
		switch (v.getId()) {
			case R.id.my_collect_class:
				initSexSelect_class_Fragment();
				my_collect_class.setTextColor(getResources().getColor(R.color.color_333333));
				Drawable drawableTop = getResources().getDrawable(R.drawable.shu_orange);
				// setCompoundDrawables draws a drawable using its own bounds, so the bounds are
				// set to the intrinsic minimum size first; without this the icon would have zero
				// size and not appear.
				drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
				// The icon goes in the left slot despite the variable's name.
				my_collect_class.setCompoundDrawables(drawableTop, null, null, null);
				my_collect_news.setTextColor(getResources().getColor(R.color.color_999999));
				Drawable drawableLeft = getResources().getDrawable(R.drawable.fire_gray);
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
				my_collect_news.setCompoundDrawables(drawableLeft, null, null, null);
				break;
			case R.id.my_collect_news:
				initSexSelect_news_Fragment();
				my_collect_news.setTextColor(getResources().getColor(R.color.color_333333));
				Drawable drawableLeftNews = getResources().getDrawable(R.drawable.fire_orange);
				drawableLeftNews.setBounds(0, 0, drawableLeftNews.getMinimumWidth(), drawableLeftNews.getMinimumHeight());
				my_collect_news.setCompoundDrawables(drawableLeftNews, null, null, null);

				my_collect_class.setTextColor(getResources().getColor(R.color.color_999999));
				Drawable drawableTopNews = getResources().getDrawable(R.drawable.shu_gray);
				drawableTopNews.setBounds(0, 0, drawableTopNews.getMinimumWidth(), drawableTopNews.getMinimumHeight());
				my_collect_class.setCompoundDrawables(drawableTopNews, null, null, null);
				break;
			default:
				break;
		}
	}


	/**
	 * Stays null until the news tab is first tapped; hideFragment relies on that null to skip it.
	 */
	private CollectionNewsFragment collectionNewsFragment;
	private void initSexSelect_news_Fragment() {
		// A new transaction per switch, committed in initFragment.
		FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
		// The fragment is added only the first time; adding an already added fragment again makes
		// the fragment manager throw.
		if (collectionNewsFragment == null) {
			collectionNewsFragment = CollectionNewsFragment.newInstance("");
			fragmentManager.add(R.id.collectoin_frame, collectionNewsFragment);
		}
		initFragment(collectionNewsFragment, fragmentManager);
	}
	private CollectionClassFragment collectionClassFragment;
	private void initSexSelect_class_Fragment() {
		FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
		if (collectionClassFragment == null) {
			collectionClassFragment = CollectionClassFragment.newInstance("");
			fragmentManager.add(R.id.collectoin_frame, collectionClassFragment);
		}
		initFragment(collectionClassFragment, fragmentManager);
	}
	/**
	 * Hiding every existing fragment and showing the target in the same transaction means one
	 * commit changes what is visible without a moment where both show.
	 */
	private void initFragment(Fragment frag, FragmentTransaction fragmentManager) {
		hideFragment(fragmentManager);
		fragmentManager.show(frag);
		fragmentManager.commit();
	}
	/**
	 * Either fragment may not exist yet, so each hide is guarded by a null check.
	 */
	private void hideFragment(FragmentTransaction fragmentManager) {
		if (collectionNewsFragment != null) {
			fragmentManager.hide(collectionNewsFragment);
		}
		if (collectionClassFragment != null) {
			fragmentManager.hide(collectionClassFragment);
		}
	}
}
