package com.dordano.app.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab strip of the study screens: the same custom-item tabs as MyTabLayout, but the
 * tabs always share the full width (never scroll), as these strips hold only a few titles.
 */
public class MyTablayoutTwo extends MyTabLayout {

    public MyTablayoutTwo(Context context) {
        super(context);
    }

    public MyTablayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTablayoutTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(PagerAdapter adapter, ViewPager viewPager, String[] titles, int itemLayout,
                           int bgColorRes, int selectColorRes) {
        super.setAdapter(adapter, viewPager, titles, itemLayout, bgColorRes, selectColorRes);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }
}
