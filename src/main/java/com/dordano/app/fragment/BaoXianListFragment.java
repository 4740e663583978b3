/*
 * Hosts five order-list tabs in a view pager, each a list fragment that differs only in the filter
 * value it requests. Tab titles come from a string array in the same order as the pages, and
 * reselecting a tab is passed on to the page currently shown.
 */
package com.dordano.app.fragment;

import android.support.v4.app.Fragment;

import com.dordano.app.R;
import com.cp.mylibrary.adapter.TabAdapter;
import com.cp.mylibrary.base.BaseTabFragment;
import com.cp.mylibrary.interf.OnTabReselectListener;

import java.lang.reflect.Field;

public class BaoXianListFragment extends BaseTabFragment implements OnTabReselectListener{

	@Override
	protected void onSetupTabAdapter(TabAdapter adapter) {
		// The array must hold at least five entries, since indices 0 to 4 are read directly; every
		// tab is added with the same tag "bank".
		String[] set = getResources().getStringArray(R.array.baoxianlist_array);
		adapter.addTab(set[0], "bank", BaoXianALLFragment.class,null);
		adapter.addTab(set[1], "bank", BaoXianYuYueFragment.class,null);
		adapter.addTab(set[2], "bank", BaoXianDaiShenHeFragment.class,null);
		adapter.addTab(set[3], "bank", BaoXianYiJieYongFragment.class,null);
		adapter.addTab(set[4], "bank", BaoXianShiBaiFragment.class,null);
	}

	@Override
	public void onTabReselect() {
		try {

			int fragmentIndex = mViewPager.getCurrentItem();
			// The pager's adapter resolves its position to the page fragment it already holds.
			Object f = mViewPager.getAdapter().instantiateItem(mViewPager, fragmentIndex);
			// Only pages that implement OnTabReselectListener receive the call; a
			// NullPointerException, such as from a missing pager adapter, is swallowed so
			// reselecting then does nothing.
			if (f != null && f instanceof OnTabReselectListener) {
				((OnTabReselectListener) f).onTabReselect();
			}
		} catch (NullPointerException e) {

		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Nulling the private child manager field makes the support Fragment create a fresh
			// child manager if this fragment is attached again; if the field is missing a
			// RuntimeException is thrown.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
