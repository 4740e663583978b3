/*
 * Thin entry point that checks banner data before pushing it, with the interval and auto-advance
 * flag, into a CycleViewPager. init only delegates to initBanner.
 */
package com.cp.mylibrary.banner;

import android.content.Context;

import java.util.List;

/**
 * 把轮播数据交给 CycleViewPager：多于一张时循环，wheel 为 true 时每 time 毫秒翻一页。
 */
public class BannerHelper {

    public void initBanner(Context context, boolean wheel, int time, List<BannerItem> items,
                           CycleViewPager cycleViewPager, CycleViewPager.ImageCycleViewListener listener) {
        // A null pager, or a null or empty list, leaves the pager untouched, including any earlier
        // data and timer.
        if (cycleViewPager == null || items == null || items.isEmpty()) {
            return;
        }
        // Cycling is always requested. CycleViewPager itself turns it off when there is only one
        // item.
        cycleViewPager.setData(items, true, listener);
        cycleViewPager.setTime(time);
        cycleViewPager.setWheel(wheel);
    }

    public void init(Context context, boolean wheel, int time, List<BannerItem> items,
                     CycleViewPager cycleViewPager, CycleViewPager.ImageCycleViewListener listener) {
        initBanner(context, wheel, time, items, cycleViewPager, listener);
    }
}
