/*
 * Hosts the five order tabs in a view pager and passes a tab re-selection on to the page being
 * shown. onSetupTabAdapter registers the tab fragments with titles from a string array, and
 * onTabReselect forwards to the current page when it implements TabReselectListener. onDetach runs
 * the normal detach, then clears the support Fragment's private child manager field by reflection.
 */
package com.dordano.app.fragment;

import android.support.v4.app.Fragment;

import com.dordano.app.R;
import com.cp.mylibrary.adapter.ViewPageFragmentAdapter;
import com.cp.mylibrary.base.BaseViewPagerFragment;
import com.cp.mylibrary.listener.TabReselectListener;

import java.lang.reflect.Field;

public class TouZiListFragment extends BaseViewPagerFragment implements TabReselectListener {
    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The array needs at least five entries, since indices 0 to 4 are read; the order of
        // addTab calls is the page order in the pager.
        String[] tabs = getResources().getStringArray(R.array.baoxianlist_array);
        adapter.addTab(tabs[0], "bank", TouZiALLFragment.class, null);
        adapter.addTab(tabs[1], "bank", TouZiYuYueFragment.class, null);
        adapter.addTab(tabs[2], "bank", TouZiDaiShenHeFragment.class, null);
        adapter.addTab(tabs[3], "bank", TouZiYiJieYongFragment.class, null);
        adapter.addTab(tabs[4], "bank", TouZiShiBaiFragment.class, null);
    }

    @Override
    public void onTabReselect() {
        // If the pager or its adapter is null, the NullPointerException is caught and the
        // re-select does nothing.
        try {
            int currentItem = mViewPager.getCurrentItem();
            // The pager's adapter resolves its position to the page fragment it already holds.
            Fragment recentFragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, currentItem);
            if (recentFragment != null && recentFragment instanceof TabReselectListener) {
                ((TabReselectListener) recentFragment).onTabReselect();
            }
        } catch (NullPointerException e) {
        }
    }


    /**
     * 通过反射将 mChildFragmentManager 置空
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // A missing field or denied access is rethrown unchecked, so detach fails if the support
        // Fragment lacks this private field.
        Field childFragmentManager = null;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
