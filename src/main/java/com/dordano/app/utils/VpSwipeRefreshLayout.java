/*
 * A SwipeRefreshLayout that stops intercepting a touch gesture once it turns mostly horizontal.
 * Such swipes stay with the child view instead of starting a pull to refresh.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决ViewPager和SwipeRefreshLayout的滑动冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    private final int mTouchSlop;
    /**
     * True from the moment a gesture is judged horizontal until it ends. It is reset on down, up
     * and cancel.
     */
    private boolean mIsVpDragger;

    /**
     * Only the constructor used for inflation from XML is provided.
     */
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Example: with a slop of 16 px, a move of 30 px across and 10 px down marks the
                // gesture horizontal. Later moves then return false at once without measuring
                // again, even if the finger turns vertical.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // Short or mostly vertical moves, and all other actions, fall through to the normal
        // refresh interception.
        return super.onInterceptTouchEvent(ev);
    }
}
