package com.dordano.app.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;

/**
 * A TabLayout tied to a ViewPager whose tabs use a custom item layout. Each tab's view is
 * inflated from the item layout, and its R.id.tv_item text shows the title. The selected tab's
 * text and the indicator take the selected colour; the others keep the layout's own text colour.
 * With more than four tabs the strip scrolls.
 */
public class MyTabLayout extends TabLayout {

    private int mSelectedColor;
    private ColorStateList mNormalColors;

    private final OnTabSelectedListener mColorListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            markSelected(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    };

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param adapter        the pager's adapter (already set on viewPager by the caller or not)
     * @param viewPager      the pager the tabs follow
     * @param titles         one title per page
     * @param itemLayout     layout of one tab; its R.id.tv_item shows the title
     * @param bgColorRes     colour resource of the strip's background
     * @param selectColorRes colour resource of the selected title and of the indicator
     */
    public void setAdapter(PagerAdapter adapter, ViewPager viewPager, String[] titles, int itemLayout,
                           int bgColorRes, int selectColorRes) {
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
        mSelectedColor = ContextCompat.getColor(getContext(), selectColorRes);
        setSelectedTabIndicatorColor(mSelectedColor);
        // autoRefresh off: the tabs are built once here and keep their custom views.
        setupWithViewPager(viewPager, false);
        setTabMode(getTabCount() > 4 ? MODE_SCROLLABLE : MODE_FIXED);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            View item = inflater.inflate(itemLayout, this, false);
            TextView tv = titleView(item);
            if (tv != null) {
                if (mNormalColors == null) {
                    mNormalColors = tv.getTextColors();
                }
                String title = titles != null && i < titles.length && titles[i] != null ? titles[i] : "";
                tv.setText(title);
            }
            tab.setCustomView(item);
        }
        markSelected(getSelectedTabPosition());

        // Added once, even when setAdapter is called again for new pages.
        removeOnTabSelectedListener(mColorListener);
        addOnTabSelectedListener(mColorListener);
    }

    /** Colours the title of the tab at position as selected and the others as normal. */
    private void markSelected(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            View item = tab.getCustomView();
            item.setSelected(i == position);
            TextView tv = titleView(item);
            if (tv == null) {
                continue;
            }
            if (i == position) {
                tv.setTextColor(mSelectedColor);
            } else if (mNormalColors != null) {
                tv.setTextColor(mNormalColors);
            }
        }
    }

    private static TextView titleView(View item) {
        View tv = item.findViewById(R.id.tv_item);
        if (tv instanceof TextView) {
            return (TextView) tv;
        }
        return item instanceof TextView ? (TextView) item : null;
    }
}
