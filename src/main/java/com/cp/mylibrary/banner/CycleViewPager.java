/*
 * A Fragment that builds its view in code: a ViewPager filling a FrameLayout, with a row of dots
 * along the bottom. When cycling, bindData lays out the pages as the last item, all items, then
 * the first item. Swiping past either end lands on a copy, which is swapped for the real page
 * without animation once the scroll settles. realPosition maps pager positions back to item
 * indexes for the dots and click callbacks. A main-thread Handler reposts mWheelRunnable every
 * mTime milliseconds, and scheduleWheel removes any pending post first, so at most one is queued.
 */
package com.cp.mylibrary.banner;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图（放在布局里的 Fragment）。数据由 BannerHelper 设置：
 * 多于一张时首尾相接循环，可按间隔自动翻页，底部圆点指示当前页，点击一张回调 ImageCycleViewListener。
 */
public class CycleViewPager extends Fragment {

    /** 点击轮播图的一张 */
    public interface ImageCycleViewListener {
        /**
         * position is the item's index in the list passed to setData, including when the tapped
         * page is one of the two copies.
         */
        void onImageClick(BannerItem item, int position, View imageView);
    }

    /** 同 ImageCycleViewListener */
    public interface ImageClickListener extends ImageCycleViewListener {
    }

    /** 同 ImageCycleViewListener */
    public interface OnImageClickListener extends ImageCycleViewListener {
    }

    /** 同 ImageCycleViewListener */
    public interface AdCycleViewListener extends ImageCycleViewListener {
    }

    /**
     * Used only for the auto-advance timer, and bound to the main Looper so page changes happen on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mItems is a copy of the caller's list.
     */
    private final List<BannerItem> mItems = new ArrayList<BannerItem>();
    /**
     * One ImageView per pager page. That is two more than mItems when cycling.
     */
    private final List<ImageView> mViews = new ArrayList<ImageView>();
    private ImageCycleViewListener mListener;
    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    /**
     * True only when cycling was requested and there are at least two items.
     */
    private boolean mCycle;
    private boolean mWheel;
    private int mTime = 5000;
    /**
     * Set while the user drags, so the timer skips a flip but keeps rescheduling.
     */
    private boolean mDragging;

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewPager != null && mWheel && mViews.size() > 1 && !mDragging) {
                // Example with three items cycling: mViews has 5 pages, and from page 3 the next
                // is 4, the copy of the first item, which the idle handler then swaps for page 1.
                // Without cycling the modulo wraps from page 2 to 0.
                int next = (mViewPager.getCurrentItem() + 1) % mViews.size();
                mViewPager.setCurrentItem(next, true);
            }
            // Reposts even after a skipped flip. scheduleWheel stops the loop once wheel is off,
            // the view is gone or there are fewer than two items.
            scheduleWheel();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // 8dp gap between the dots and the bottom edge.
        indicatorParams.bottomMargin = dp(context, 8);
        root.addView(mIndicator, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dots are indexed by item, so a copy page lights the dot of the item it shows.
                showIndicator(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than dragging, including settling, clears the flag.
                mDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_IDLE && mCycle && mViews.size() > 1) {
                    // 滑到首尾的副本时，无动画跳回对应的真实页
                    int current = mViewPager.getCurrentItem();
                    // Example with items A B C: the pages are C A B C A. Settling on 0, the copy
                    // of C, jumps to 3. Settling on 4, the copy of A, jumps to 1.
                    if (current == 0) {
                        mViewPager.setCurrentItem(mViews.size() - 2, false);
                    } else if (current == mViews.size() - 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        // setData may have run before the view existed. Its items are bound here once the pager is
        // created.
        if (!mItems.isEmpty()) {
            bindData();
        }
        return root;
    }

    private static int dp(Context context, float value) {
        // Rounds to the nearest pixel. Example: 3dp at density 1.5 gives 4.5 + 0.5 = 5 pixels.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 设置数据；cycle 为 true 且多于一张时首尾相接 */
    public void setData(List<BannerItem> items, boolean cycle, ImageCycleViewListener listener) {
        // The items are copied, so later changes to the caller's list do not reach the pager until
        // setData runs again.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mCycle = cycle && mItems.size() > 1;
        mListener = listener;
        // Without a view, the data waits for onCreateView.
        if (mViewPager != null) {
            bindData();
        }
    }

    /** 是否自动翻页 */
    public void setWheel(boolean wheel) {
        mWheel = wheel;
        // Takes effect immediately: turning it off removes any pending flip, and turning it on
        // starts a fresh delay.
        scheduleWheel();
    }

    /** 自动翻页的间隔（毫秒） */
    public void setTime(int time) {
        // Zero or negative values keep the previous interval.
        if (time > 0) {
            mTime = time;
        }
        scheduleWheel();
    }

    private void scheduleWheel() {
        // Clearing first keeps a single pending post, so repeated calls restart the delay rather
        // than stacking timers.
        mHandler.removeCallbacks(mWheelRunnable);
        // Checks mItems, not mViews, so nothing is scheduled for a single item.
        if (mWheel && mViewPager != null && mItems.size() > 1) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    private int realPosition(int pagerPosition) {
        if (!mCycle) {
            return pagerPosition;
        }
        int n = mItems.size();
        // Example with three items: pager position 0 gives 2, positions 1 to 3 give 0 to 2, and 4
        // gives 0. Adding n keeps the result non-negative, because Java's % keeps the sign of
        // pagerPosition - 1.
        return ((pagerPosition - 1) % n + n) % n;
    }

    private void bindData() {
        Context context = mViewPager.getContext();
        // Views are rebuilt from scratch on every bind. Old views stay only until the new adapter
        // replaces the old one.
        mViews.clear();
        List<BannerItem> pages = new ArrayList<BannerItem>();
        if (mCycle) {
            pages.add(mItems.get(mItems.size() - 1));
            pages.addAll(mItems);
            pages.add(mItems.get(0));
        } else {
            pages.addAll(mItems);
        }
        for (int i = 0; i < pages.size(); i++) {
            final BannerItem item = pages.get(i);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription(item.getTitle());
            // An item without an image url gets a blank page.
            if (item.getImgUrl() != null && item.getImgUrl().length() > 0) {
                Glide.with(context).load(item.getImgUrl()).into(imageView);
            }
            // Computed once per page, so a copy page reports the index of the item it duplicates.
            final int position = realPosition(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be null and then the click is
                    // ignored.
                    if (mListener != null) {
                        mListener.onImageClick(item, position, imageView);
                    }
                }
            });
            mViews.add(imageView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        mIndicator.removeAllViews();
        // A single item shows no dots.
        if (mItems.size() > 1) {
            for (int i = 0; i < mItems.size(); i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 6), dp(context, 6));
                params.leftMargin = dp(context, 3);
                params.rightMargin = dp(context, 3);
                mIndicator.addView(dot, params);
            }
        }
        // Starts on the first real item, which is page 1 when cycling. The first dot is then lit
        // directly rather than through a page-change callback.
        mViewPager.setCurrentItem(mCycle ? 1 : 0, false);
        showIndicator(0);
        // Restarts the timer for the new data.
        scheduleWheel();
    }

    private void showIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is white and the others use the translucent color. A new drawable
            // is created each time.
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80ffffff"));
            mIndicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer. Nulling mViewPager also makes the runnable and scheduleWheel do nothing
        // until a new view is created.
        mHandler.removeCallbacks(mWheelRunnable);
        mViewPager = null;
    }
}
