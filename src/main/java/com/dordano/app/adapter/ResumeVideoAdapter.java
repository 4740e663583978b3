/*
 * Feeds a two-page ViewPager. getItem builds one fragment type for position 0 and another for
 * position 1, both from the bean given at construction. getPageTitle supplies the matching tab
 * labels, and getCount fixes the page count at 2.
 */
package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dordano.app.bean.responbean.QueryCourseSubjectsDetailsRIFAListResBean;
import com.dordano.app.fragment.TestViewPageFragmentDetialBImage;
import com.dordano.app.fragment.TestViewPageFragmentDetialBMenu;
import com.cp.mylibrary.base.BaseFragment;

public class ResumeVideoAdapter extends FragmentPagerAdapter {

    private QueryCourseSubjectsDetailsRIFAListResBean myQueryCourseSubjectsDetailsBean;

    public ResumeVideoAdapter(FragmentManager fm, QueryCourseSubjectsDetailsRIFAListResBean myQueryCourseSubjectsDetailsBean) {
        super(fm);
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // The bean goes straight to each fragment's constructor. FragmentPagerAdapter creates a
        // page only when it does not already hold that page's fragment.
        if (position == 0) {
            fragment = new TestViewPageFragmentDetialBImage(myQueryCourseSubjectsDetailsBean);
        } else if (1 == position) {
            fragment = new TestViewPageFragmentDetialBMenu(myQueryCourseSubjectsDetailsBean);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 and 1; any other position returns null.
        String tabLabel = null;
        switch (position) {
            case 0:
                tabLabel = "简介";
                break;
            case 1:
                tabLabel = "目录";
                break;
            default:
        }
        return tabLabel;
    }


}
