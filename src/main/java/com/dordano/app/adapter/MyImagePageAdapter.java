/*
 * Supplies a view pager from a caller's list of poster fragments. getItem returns the fragment at
 * that position, and getCount returns the list size, or zero for a null list.
 */
package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dordano.app.fragment.PosterImageFragment;

import java.util.List;

/**
 * Pages the poster images of PosterListDailog, one PosterImageFragment per poster.
 */
public class MyImagePageAdapter extends FragmentStatePagerAdapter {

    private List<PosterImageFragment> mFragmentList;

    public MyImagePageAdapter(FragmentManager fm, List<PosterImageFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, not a new one, so the list must hold a fragment for every
        // position below getCount.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
