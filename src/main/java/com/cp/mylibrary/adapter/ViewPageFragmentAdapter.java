package com.cp.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签 + ViewPager 的适配器：addTab 加一页，同时在标签栏里加一个标签。
 * 点标签切到那一页，翻页时选中的标签变色并显示下划线。
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = Color.parseColor("#2f8cff");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Context mContext;
    private final LinearLayout mTabStrip;
    private final ViewPager mViewPager;
    private final List<TabInfo> mTabs = new ArrayList<TabInfo>();

    private static final class TabInfo {
        final String title;
        final String tag;
        final Class<?> clss;
        final Bundle args;
        final TextView tabView;

        TabInfo(String title, String tag, Class<?> clss, Bundle args, TextView tabView) {
            this.title = title;
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.tabView = tabView;
        }
    }

    public ViewPageFragmentAdapter(FragmentManager fm, LinearLayout tabStrip, ViewPager viewPager) {
        super(fm);
        mContext = viewPager.getContext();
        mTabStrip = tabStrip;
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
    }

    /** 加一页：标签文字、标记、页面的 Fragment 类和它的参数 */
    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        TextView tabView = new TextView(mContext);
        tabView.setText(title);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tabView.setGravity(Gravity.CENTER);
        final int index = mTabs.size();
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        mTabStrip.addView(tabView, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(new TabInfo(title, tag, clss, args, tabView));
        notifyDataSetChanged();
        updateTabs(mViewPager.getCurrentItem());
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    private void updateTabs(int selected) {
        float density = mContext.getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i).tabView;
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            tab.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setBackgroundDrawable(isSelected ? new UnderlineDrawable(COLOR_SELECTED, (int) (2 * density)) : null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 选中标签下方的横线 */
    private static class UnderlineDrawable extends android.graphics.drawable.Drawable {
        private final android.graphics.Paint paint = new android.graphics.Paint();
        private final int height;

        UnderlineDrawable(int color, int height) {
            paint.setColor(color);
            this.height = height;
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            android.graphics.Rect b = getBounds();
            float inset = b.width() / 4f;
            canvas.drawRect(b.left + inset, b.bottom - height, b.right - inset, b.bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
