/*
 * Supplies a two-page fragment pager whose page count and tab titles come from the tabTitle array.
 * Each page's fragment is created on its first request and kept in a field, so later requests for
 * the same position return the same instance.
 */
package com.dordano.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dordano.app.fragment.FirstFragment;
import com.dordano.app.fragment.SecondFragment;

public class MPagerAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitle = {"ta01", "tb02"};
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;

    public MPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 would return null, but getCount limits the pager to those
        // two.
        Fragment fragment = null;
        if (position == 0) {
            if (firstFragment == null) {
                firstFragment = new FirstFragment();
            }
            fragment = firstFragment;
        } else if (position == 1) {
            if (secondFragment == null) {
                secondFragment = new SecondFragment();
            }
            fragment = secondFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }
}
