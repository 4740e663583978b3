/*
 * A custom-drawn on/off switch. A tap flips mOn, redraws and reports the new state to the
 * ToggleListener, while setToggleOn, setToggleOff and their aliases set the state and redraw
 * without notifying. onDraw paints the track and knob from mOn alone and derives the corner radius
 * and border width from the current height.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：点一下切换开/关并通知 ToggleListener；setToggleOn/setToggleOff 只改状态不通知。
 */
public class ToggleButton extends View {

    /** 开关被点击切换 */
    public interface ToggleListener {
        void onToggle(boolean on);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOn;
    private ToggleListener mListener;
    private int mOnColor = Color.parseColor("#4ebb7f");
    private int mOffBorderColor = Color.parseColor("#dadbda");

    public ToggleButton(Context context) {
        super(context);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        // Toggling goes through the view's single OnClickListener, so a later setOnClickListener
        // call from outside replaces it and taps stop switching.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** 切换并通知监听 */
    private void toggle() {
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.onToggle(mOn);
        }
    }

    public void setOnToggleChanged(ToggleListener listener) {
        mListener = listener;
    }

    public void setToggleOn() {
        mOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mOn = false;
        invalidate();
    }

    public void setOn() {
        setToggleOn();
    }

    public void setOff() {
        setToggleOff();
    }

    public void turnOn() {
        setToggleOn();
    }

    public void turnOff() {
        setToggleOff();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // 50x30dp is the preferred size. resolveSize keeps an exact size from the parent and
        // shrinks to an AT_MOST limit when that limit is smaller.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        // The border is one fifteenth of the height and at least one pixel. For h = 60 px the
        // radius is 30, the border 4, the knob radius 26 and the off knob's inner white disk 22.
        float border = Math.max(1f, h / 15f);

        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOn ? mOnColor : mOffBorderColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // In the off state the full track is painted gray, then a white rounded rect inset by the
        // border leaves a gray outline; the on state keeps the solid track.
        if (!mOn) {
            mRect.set(border, border, w - border, h - border);
            mPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(mRect, radius - border, radius - border, mPaint);
        }
        // The knob sits at the right end when on and the left end when off; with w = 100 and
        // radius 30 its center x is 70 or 30.
        float cx = mOn ? w - radius : radius;
        mPaint.setColor(mOn ? Color.WHITE : mOffBorderColor);
        canvas.drawCircle(cx, radius, radius - border, mPaint);
        if (!mOn) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, radius, radius - 2 * border, mPaint);
        }
    }
}
