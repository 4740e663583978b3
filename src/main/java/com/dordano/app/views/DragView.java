/*
 * A text view the user can drag around the screen, kept inside the visible area. onMeasure caches
 * the view's size and the usable screen size, with the status bar taken off the height.
 * onTouchEvent turns moves past a 10px threshold into a new layout through setMoveView, which
 * clamps the position. isDrag lets callers tell a finished drag from a plain tap.
 */
package com.dordano.app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cp.mylibrary.utils.ScreenUtils;

/**
 * 可拖动的悬浮按钮
 */
public class DragView extends AppCompatTextView {

    /**
     * Touch position inside the view at ACTION_DOWN. Because getX/getY are relative to the view,
     * which moves with each layout call, later deltas stay measured from this grip point.
     */
    private float downX;
    private float downY;

    /**
     * 是否进行了拖动
     */
    private boolean isDrag = true;

    private int screenWidth, screenHeight;
    private int width, height;

    private Context context;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Usable height excludes the status bar, so the view cannot be dragged under it.
        screenHeight = ScreenUtils.getScreenHeight(context) - getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        // Looks up the platform's own status_bar_height dimension by name in the "android"
        // package.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still gets every event, so pressed state and click handling keep working
        // alongside the drag logic.
        super.onTouchEvent(event);
        int action = event.getAction();
        if (isEnabled()) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mx = event.getX() - downX;
                    float my = event.getY() - downY;
                    // 设置滑动的阀值
                    if ((Math.abs(mx) > 10.0f) || (Math.abs(my) > 10.0f)) {
                        isDrag = true;
                        setMoveView(mx, my);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }
            // While enabled, the whole gesture is consumed. When disabled, false is returned so
            // the parent can handle it.
            return true;
        }

        return false;
    }

    private void setMoveView(float mx, float my) {
        // The new edges are the current edges shifted by the delta, with the cached measured size
        // keeping width and height fixed.
        int l = (int) (mx + getLeft());
        int r = l + width;
        int t = (int) (getTop() + my);
        int b = t + height;
        // Clamping keeps the size and moves the opposite edge. For example, with screenWidth 1080
        // and width 200, l=950 gives r=1150, which becomes r=1080 and l=880.
        if (l < 0) {
            l = 0;
            r = l + width;
        } else if (r > screenWidth) {
            r = screenWidth;
            l = r - width;
        }
        if (t < 0) {
            t = 0;
            b = t + height;
        } else if (b > screenHeight) {
            b = screenHeight;
            t = b - height;
        }
        layout(l, t, r, b);
    }
}
