package com.cp.mylibrary.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * BaseTabFragment 用的标签页适配器，同 ViewPageFragmentAdapter。
 */
public class TabAdapter extends ViewPageFragmentAdapter {

    public TabAdapter(FragmentManager fm, LinearLayout tabStrip, ViewPager viewPager) {
        super(fm, tabStrip, viewPager);
    }
}
