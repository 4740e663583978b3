/*
 * Feeds a two-page ViewPager from a course video details bean. getItem builds a different fragment
 * for positions 0 and 1, both from that bean, and getPageTitle labels the two tabs. The page count
 * is fixed at 2.
 */
package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dordano.app.fragment.TestViewPageFragmentDetialBImageWan;
import com.dordano.app.fragment.TestViewPageFragmentDetialBMenuWan;
import com.dordano.app.res.QueryCourseVideoDetailsRes;
import com.cp.mylibrary.base.BaseFragment;

public class ResumeVideoWanAdapter extends FragmentPagerAdapter {

    /**
     * This field is public, unlike the bean fields of the other pager adapters, so callers can
     * read or replace it. A replacement reaches only pages whose fragments getItem has not created
     * yet.
     */
    public QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean myQueryCourseSubjectsDetailsBean;

    public ResumeVideoWanAdapter(FragmentManager fm, QueryCourseVideoDetailsRes.QueryCourseVideoDetailsResBean myQueryCourseSubjectsDetailsBean) {
        super(fm);
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        if (position == 0) {
            fragment = new TestViewPageFragmentDetialBImageWan(myQueryCourseSubjectsDetailsBean);
        } else if (1 == position) {
            fragment = new TestViewPageFragmentDetialBMenuWan(myQueryCourseSubjectsDetailsBean);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null for any position outside 0 and 1.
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
