package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dordano.app.fragment.SpeedIncreaseFragment;

import java.util.List;

/**
 * Pages the poster fragments of the speed-increase screens. The list is shared with the
 * caller, which adds pages and then calls notifyDataSetChanged.
 */
public class MyIncreasePageAdapter extends FragmentStatePagerAdapter {

    private List<SpeedIncreaseFragment> mFragmentList;

    public MyIncreasePageAdapter(FragmentManager fm, List<SpeedIncreaseFragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
