/*
 * Builds in code a vertical layout with a 44dp white tab strip, a one-pixel divider and a
 * ViewPager that fills the remaining height. After the strip and pager exist, it creates the
 * adapter with both, lets the subclass add its pages, and only then attaches the adapter to the
 * pager. Subclasses can change the adapter type through createAdapter.
 */
package com.cp.mylibrary.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cp.mylibrary.adapter.ViewPageFragmentAdapter;

/**
 * 顶部标签栏 + ViewPager 的 Fragment。子类在 onSetupTabAdapter 里 addTab。
 * 布局在代码里建好。
 */
public abstract class BaseViewPagerFragment extends Fragment {

    protected ViewPager mViewPager;
    protected LinearLayout mTabStrip;

    /** 子类在这里加标签页 */
    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);

    /** 建适配器，BaseTabFragment 换成 TabAdapter */
    ViewPageFragmentAdapter createAdapter() {
        return new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns dp into pixels: at density 3.0 the 44dp strip is 132 pixels tall.
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        mTabStrip = new LinearLayout(inflater.getContext());
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        mTabStrip.setBackgroundColor(Color.WHITE);
        root.addView(mTabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));

        View line = new View(inflater.getContext());
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The divider is 1 pixel at any density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mViewPager = new ViewPager(inflater.getContext());
        // A pager made in code has no id, and the fragment manager finds a page container by id,
        // so a unique one is generated.
        mViewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the pager all the height left under the strip and
        // divider.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Must run after mTabStrip and mViewPager are created, because the adapter takes both.
        ViewPageFragmentAdapter adapter = createAdapter();
        onSetupTabAdapter(adapter);
        // Set after the pages are added, so the pager reads its full page count from the start.
        mViewPager.setAdapter(adapter);
        return root;
    }
}
