/*
 * A ScrollView that forwards each change of scroll position to one optional OnScrollListener,
 * reporting only the vertical offset.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能通知滚动位置的 ScrollView。
 */
public class CPScrollView extends ScrollView {

    /** 滚动位置变化 */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener mOnScrollListener;

    public CPScrollView(Context context) {
        super(context);
    }

    public CPScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
    }
}
