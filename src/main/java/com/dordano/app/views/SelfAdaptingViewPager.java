package com.dordano.app.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose height follows one page: resetHeight(position) makes it take the natural
 * height of the page at that position (found by where the pager laid it out). Before the first
 * layout, when the pages are not placed yet, it takes the tallest page.
 */
public class SelfAdaptingViewPager extends ViewPager {

    private int mHeightPosition = 0;

    public SelfAdaptingViewPager(Context context) {
        super(context);
    }

    public SelfAdaptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes the pager to the page at position and lays it out again. */
    public void resetHeight(int position) {
        mHeightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int clientWidth = width - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(clientWidth, 0), MeasureSpec.EXACTLY);
        int tallest = 0;
        int pageHeight = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            tallest = Math.max(tallest, h);
            // A page sits at paddingLeft + position * clientWidth once the pager has laid it out.
            if (clientWidth > 0 && child.getWidth() > 0
                    && child.getLeft() - getPaddingLeft() == mHeightPosition * clientWidth) {
                pageHeight = h;
            }
        }
        int height = (pageHeight >= 0 ? pageHeight : tallest) + getPaddingTop() + getPaddingBottom();
        if (height > getPaddingTop() + getPaddingBottom()) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
