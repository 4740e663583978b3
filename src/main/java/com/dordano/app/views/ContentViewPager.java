/*
 * A ViewPager whose height follows the page now shown rather than the tallest child or the
 * parent's size. On each measure pass it asks the adapter for the current item's fragment,
 * measures that fragment's view at the given width with no height limit, and then fixes the pager
 * to exactly that height.
 */
package com.dordano.app.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ContentViewPager extends ViewPager {
    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = 0;
        int item=getCurrentItem();
        // The adapter is expected to return Fragment objects from instantiateItem. Its view is
        // null until the fragment has built it.
        View view=  ((Fragment)getAdapter().instantiateItem(this,item)).getView();
        if (view != null) {
            // UNSPECIFIED lets the page report its full natural height, for example 900px even if
            // the parent offers only 600px.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            defaultHeight = view.getMeasuredHeight();
        }
        // When the page view is still null, defaultHeight stays 0 and the pager is measured at
        // height 0 until a later pass.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(defaultHeight,MeasureSpec.EXACTLY));
    }
}
