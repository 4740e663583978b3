/*
 * A ScrollView that takes over a touch gesture from its children once the finger moves vertically
 * farther than the system touch slop. This lets an inner list scroll the outer view instead of
 * keeping the drag. Every constructor loads the slop from ViewConfiguration first.
 */
package com.dordano.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 解决RecyclerView和Scrollview滑动冲突 重写ScrollView
 */

public class RecyclerScrollView extends ScrollView {
    /**
     * Raw screen Y of the last ACTION_DOWN, used as the origin for measuring vertical drag.
     */
    private int touch;
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch  = (int) ev.getRawY();  //拿到Y轴的坐标
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical distance counts. With a slop of 24 px, a down at y=500 and a move
                // to y=530 gives 30 > 24, so the gesture is intercepted; a move to y=520 is passed
                // on.
                if (Math.abs(moveY - touch )>slop){
                    return true; // 拦截事件
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 获取系统认定的最小滑动距离
     *
     * @param context
     */
    private void setSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled by the device density.
        this.slop = configuration.getScaledTouchSlop();
    }
}
