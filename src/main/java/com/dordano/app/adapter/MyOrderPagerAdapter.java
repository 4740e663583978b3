/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel array of tab titles, pairing the
 * fragment at index i with title i. Because it extends FragmentStatePagerAdapter, off-screen
 * fragments may be destroyed with their saved state kept.
 */
package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyOrderPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mStrings;
    private List<Fragment> mfragmentList;

    public MyOrderPagerAdapter(FragmentManager fm, String[] data, List<Fragment> list) {
        super(fm);
        mStrings = data;
        mfragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mfragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged to the base class, which reuses or creates the fragment for this
        // position.
        Object obj = super.instantiateItem(container, position);
        return obj;
    }

    @Override
    public int getCount() {
        return mfragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by fragment position, so the title array must be at least as long as
        // the fragment list.
        return mStrings[position];

    }

}
