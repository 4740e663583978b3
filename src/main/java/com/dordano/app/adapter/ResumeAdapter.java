/*
 * Supplies a two-page ViewPager. Pages 0 and 1 each get a fragment built from the same course
 * subject details bean, and getPageTitle gives their tab titles. FragmentPagerAdapter calls
 * getItem only when it holds no fragment for a position yet, so the bean passed to the constructor
 * is the one those pages keep.
 */
package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dordano.app.bean.responbean.QueryAudioCourseSubjectsDetailsBean;
import com.dordano.app.fragment.TestViewPageFragment;
import com.dordano.app.fragment.TestViewPageFragment2;
import com.cp.mylibrary.base.BaseFragment;

public class ResumeAdapter extends FragmentPagerAdapter {

    private QueryAudioCourseSubjectsDetailsBean myQueryCourseSubjectsDetailsBean;

    public ResumeAdapter(FragmentManager fm, QueryAudioCourseSubjectsDetailsBean myQueryCourseSubjectsDetailsBean) {
        super(fm);
        this.myQueryCourseSubjectsDetailsBean = myQueryCourseSubjectsDetailsBean;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions other than 0 and 1 return null. getCount returns 2, which keeps the pager from
        // asking for them.
        if (position == 0) {
            fragment = new TestViewPageFragment(myQueryCourseSubjectsDetailsBean);
        } else if (1 == position) {
            fragment = new TestViewPageFragment2(myQueryCourseSubjectsDetailsBean);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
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
