/*
 * Hosts a three-tab pager of notice lists, and sets up the shared title bar of SimpleBackActivity
 * with a title and a search button. When a tab is reselected, the event is passed on to the
 * current page fragment if that fragment implements the same listener. On detach, the support
 * Fragment's child fragment manager field is set to null by reflection.
 */
package com.dordano.app.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.ui.SimpleBackActivity;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.adapter.ViewPageFragmentAdapter;
import com.cp.mylibrary.base.BaseViewPagerFragment;
import com.cp.mylibrary.listener.TabReselectListener;

import java.lang.reflect.Field;

public class GoGaoGongYinShangFragment extends BaseViewPagerFragment implements TabReselectListener {

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter tabAdapter) {
        // The title bar is a static field of SimpleBackActivity, so that activity must have set it
        // before the tabs are set up.
        SimpleBackActivity.aty_simpleback_title.setTitleStr("供应商");
        SimpleBackActivity.aty_simpleback_title.setTitleBarMenuImg(R.drawable.img_seach_hui);
        SimpleBackActivity.aty_simpleback_title.setTitlebarMenuImgOnClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showGongYingShangSearchActivity(getActivity());
                    }
                }
        );

        // The string array needs at least three entries, one for each addTab call below and in
        // that order. All three tabs share the "bank" tag.
        String[] titles = getResources().getStringArray(R.array.gonggao_array);
        tabAdapter.addTab(titles[0], "bank", GongYinShangALLFragment.class, null);
        tabAdapter.addTab(titles[1], "bank", GongYinShangFragment.class, null);
        tabAdapter.addTab(titles[2], "bank", YunYingALLFragment.class, null);

    }

    @Override
    public void onTabReselect() {
        // 获取点击的位置, 找到对应该位置的 Fragment 调用 onTabReselect 方法

        try {
            int idx = mViewPager.getCurrentItem();
            // The pager's adapter resolves its position to the page fragment it already holds.
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, idx);
            if (fragment != null && fragment instanceof TabReselectListener) {
                ((TabReselectListener) fragment).onTabReselect();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up by name on the support Fragment class. If the lookup or the
            // write fails, the error is rethrown as a RuntimeException from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
