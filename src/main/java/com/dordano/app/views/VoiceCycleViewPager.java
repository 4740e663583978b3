/*
 * Keeps the page views and page data in its own lists, which outlive the fragment's view. setData
 * and onCreateView can come in either order, and the later of the two calls bindData to set click
 * listeners, the adapter, the dots and the start item. setWheel, setTime and bindData all go
 * through scheduleWheel, which drops any pending post before queuing mWheelRunnable, and the
 * runnable requeues itself after each turn. With cycling, realPosition maps pager items to real
 * page indices, and a scroll that settles on a copy jumps silently to the page it mirrors.
 */
package com.dordano.app.views;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dordano.app.bean.responbean.VoiceViewPagerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The course carousel (a fragment placed in a layout): each page is a VoiceShowTopView grid of
 * courses. VoiceInitUtil hands it the page views — with setCycle(true) a copy of the last page
 * first and of the first page last, so swiping wraps around — and the page data. It can turn pages
 * by itself every setTime ms (setWheel), shows one dot per real page, and reports a tap on a
 * page to the ImageCycleViewListener with that page's data and index.
 */
public class VoiceCycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(VoiceViewPagerListBean info, int postion, View imageView);
    }

    /**
     * The Handler is bound to the main looper, so page turns run on the UI thread wherever
     * setWheel or setTime are called from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mViews = new ArrayList<View>();
    private final List<VoiceViewPagerListBean> mInfos = new ArrayList<VoiceViewPagerListBean>();
    private ImageCycleViewListener mListener;
    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    private boolean mCycle;
    private boolean mWheel;
    private int mTime = 5000;
    private boolean mDragging;
    private boolean mIndicatorCenter;

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // A drag in progress skips this turn, but the runnable still reschedules itself below.
            if (mViewPager != null && mWheel && mViews.size() > 1 && !mDragging) {
                // The next item wraps by view count. Without cycling, item 4 of 5 goes back to 0;
                // with cycling, item 3 of 5 moves onto the copy at 4 and the idle handler then
                // jumps to 1.
                int next = (mViewPager.getCurrentItem() + 1) % mViews.size();
                mViewPager.setCurrentItem(next, true);
            }
            scheduleWheel();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mViewPager = new ViewPager(context);
        // Without an id, the pager's state, such as its current item, is not saved and restored
        // with the view hierarchy.
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(context, 6);
        root.addView(mIndicator, indicatorParams);
        applyIndicatorGravity();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showIndicator(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_IDLE && mCycle && mViews.size() > 2) {
                    // On a wrap-around copy, jump without animation to the real page it copies.
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        // With 5 views (3 real pages at items 1 to 3), item 0 copies page 3, which
                        // is size minus 2, and item 4 copies page 1.
                        mViewPager.setCurrentItem(mViews.size() - 2, false);
                    } else if (current == mViews.size() - 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        // Data given before the view existed is bound now; otherwise setData binds it later.
        if (!mViews.isEmpty()) {
            bindData();
        }
        return root;
    }

    /** Whether the page views include the wrap-around copies; call before setData. */
    public void setCycle(boolean cycle) {
        // realPosition and bindData's start item read this flag, so it must be set before the data
        // is bound.
        mCycle = cycle;
    }

    /**
     * @param views    the page views, with the two wrap-around copies when cycling
     * @param infos    the data of each real page
     * @param listener told about a tap on a page
     */
    public void setData(List<? extends View> views, List<VoiceViewPagerListBean> infos, ImageCycleViewListener listener) {
        // The elements are copied into the fragment's own lists, so later changes to the caller's
        // lists don't reach the pager; a null list leaves the fragment's list empty.
        mViews.clear();
        if (views != null) {
            mViews.addAll(views);
        }
        mInfos.clear();
        if (infos != null) {
            mInfos.addAll(infos);
        }
        mListener = listener;
        if (mViewPager != null) {
            bindData();
        }
    }

    /** Whether pages turn by themselves. */
    public void setWheel(boolean wheel) {
        mWheel = wheel;
        scheduleWheel();
    }

    /** Interval of the automatic page turn, in ms. */
    public void setTime(int time) {
        // A zero or negative interval is ignored and the old one kept, yet the wheel is still
        // rescheduled.
        if (time > 0) {
            mTime = time;
        }
        scheduleWheel();
    }

    /** Centres the dots (they sit at the right otherwise). */
    public void setIndicatorCenter() {
        mIndicatorCenter = true;
        applyIndicatorGravity();
    }

    private void applyIndicatorGravity() {
        if (mIndicator != null) {
            mIndicator.setGravity(mIndicatorCenter ? Gravity.CENTER : (Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    private void scheduleWheel() {
        // Removing first keeps at most one post queued, however often the settings change.
        mHandler.removeCallbacks(mWheelRunnable);
        if (mWheel && mViewPager != null && mViews.size() > 1) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    /** Index of the real page shown at pager position. */
    private int realPosition(int pagerPosition) {
        int n = mInfos.size();
        if (!mCycle || n == 0) {
            return pagerPosition;
        }
        // Java's remainder keeps the sign of its left side, so n is added before the second
        // modulo. With n = 3, pager item 0 gives ((-1 % 3) + 3) % 3 = 2, the last real page, and
        // item 4 gives 0. This assumes mInfos holds exactly the views minus the two copies.
        return ((pagerPosition - 1) % n + n) % n;
    }

    private void bindData() {
        Context context = mViewPager.getContext();
        for (int i = 0; i < mViews.size(); i++) {
            final View page = mViews.get(i);
            // The index is computed once per view, so each copy reports the same index and data as
            // the real page it mirrors.
            final int position = realPosition(i);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An index outside mInfos, as when fewer infos than pages are given, makes the
                    // tap do nothing.
                    if (mListener != null && position >= 0 && position < mInfos.size()) {
                        mListener.onImageClick(mInfos.get(position), position, page);
                    }
                }
            });
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                // A view can have only one parent, and addView throws if the page is still
                // attached from an earlier adapter, so it is detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        mIndicator.removeAllViews();
        if (mInfos.size() > 1) {
            for (int i = 0; i < mInfos.size(); i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 6), dp(context, 6));
                params.leftMargin = dp(context, 3);
                params.rightMargin = dp(context, 3);
                mIndicator.addView(dot, params);
            }
        }
        // With cycling, the pager starts on item 1, the first real page, not on the copy at 0.
        mViewPager.setCurrentItem(mCycle && mViews.size() > 1 ? 1 : 0, false);
        showIndicator(0);
        scheduleWheel();
    }

    private void showIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.parseColor("#0084ff") : Color.parseColor("#cccccc"));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private static int dp(Context context, float value) {
        // Adds 0.5 before truncating to round: 6dp at density 2.75 is 16.5 and becomes 17 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacks(mWheelRunnable);
        // With the pager null, scheduleWheel posts nothing and setData skips binding until
        // onCreateView runs again.
        mViewPager = null;
    }
}
