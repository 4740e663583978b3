/*
 * A 48dp title bar built entirely in code. It has a back button on the left that draws an arrow, a
 * single-line centered title, and on the right a text button followed by an image button, both
 * hidden until given content. The setters only change the text, images, visibility and click
 * listeners of these child views. The back button is visible from the start but does nothing until
 * setTitleBackFinshActivity or setTitleBackClick attaches a listener. The right-button aliases all
 * forward to setTitleRightButton.
 */
package com.cp.mylibrary.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部的标题栏：左边返回，中间标题，右边一个图片按钮或文字按钮（默认隐藏）。
 * 子控件都在代码里建好。
 */
public class TitleBarView extends RelativeLayout {

    private ImageView mBackImg;
    private TextView mTitleText;
    private ImageView mMenuImg;
    private TextView mMenuText;

    public TitleBarView(Context context) {
        super(context);
        init();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init() {
        // Keeps a background set from XML attributes and falls back to white only when none was
        // given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));

        mBackImg = new ImageView(getContext());
        mBackImg.setScaleType(ImageView.ScaleType.CENTER);
        mBackImg.setImageDrawable(new BackArrowDrawable(Color.parseColor("#333333"), dp(2)));
        // A 48dp square touch target; ScaleType CENTER draws the arrow at its intrinsic size in
        // the middle.
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackImg, backParams);

        mTitleText = new TextView(getContext());
        mTitleText.setTextColor(Color.parseColor("#333333"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mTitleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        // The title is centered over the whole bar, not between the buttons. The 56dp side margins
        // keep it off the 48dp back button, and long titles are cut with an ellipsis at the end.
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(mTitleText, titleParams);

        // The right-hand container holds the text button first and the image button after it, so
        // when both are shown the text sits left of the image.
        LinearLayout right = new LinearLayout(getContext());
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        mMenuText = new TextView(getContext());
        mMenuText.setTextColor(Color.parseColor("#333333"));
        mMenuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMenuText.setGravity(Gravity.CENTER);
        mMenuText.setPadding(dp(12), 0, dp(12), 0);
        // Both right-hand buttons start GONE, so the container takes no width until one of them is
        // given content.
        mMenuText.setVisibility(View.GONE);
        right.addView(mMenuText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mMenuImg = new ImageView(getContext());
        mMenuImg.setScaleType(ImageView.ScaleType.CENTER);
        mMenuImg.setVisibility(View.GONE);
        right.addView(mMenuImg, new LinearLayout.LayoutParams(dp(48), dp(48)));
    }

    /** 标题文字 */
    public void setTitleStr(String title) {
        mTitleText.setText(title);
    }

    /** 点返回关闭这个页面 */
    public void setTitleBackFinshActivity(final Activity activity) {
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the Activity that was passed in; the listener keeps a reference to it for
                // as long as the back button holds the listener.
                activity.finish();
            }
        });
    }

    /** 点返回时自己处理 */
    public void setTitleBackClick(OnClickListener listener) {
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setOnClickListener(listener);
    }

    /** 返回按钮的图片 */
    public void setTitleBackImg(int resId) {
        // Replaces the drawn arrow with the resource image.
        mBackImg.setImageResource(resId);
    }

    /** 标题栏背景色 */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /** 右边的图片按钮 */
    public ImageView getTitleBarMenuImg() {
        return mMenuImg;
    }

    /** 右边图片按钮的图片，设置后显示 */
    public void setTitleBarMenuImg(int resId) {
        mMenuImg.setImageResource(resId);
        mMenuImg.setVisibility(View.VISIBLE);
    }

    /**
     * Only attaches the listener; setTitleBarMenuImg is what makes the button visible.
     */
    public void setTitlebarMenuImgOnClick(OnClickListener listener) {
        mMenuImg.setOnClickListener(listener);
    }

    /** 右边的文字按钮，设置后显示 */
    public void setMenuTextStr(String text) {
        mMenuText.setText(text);
        mMenuText.setVisibility(View.VISIBLE);
    }

    public void setMenuTextOnClick(OnClickListener listener) {
        mMenuText.setOnClickListener(listener);
    }

    /** 右边的文字按钮和它的点击 */
    public void setTitleRightButton(String text, OnClickListener listener) {
        setMenuTextStr(text);
        setMenuTextOnClick(listener);
    }

    public void setRightTextClick(String text, OnClickListener listener) {
        setTitleRightButton(text, listener);
    }

    public void setTextButton(String text, OnClickListener listener) {
        setTitleRightButton(text, listener);
    }

    /** 返回箭头：一个向左的尖角 */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrowDrawable(int color, int strokeWidth) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // The intrinsic size is ten stroke widths. With the 2dp stroke used above that is
            // 20dp, for example 40 pixels at density 2, where the stroke is 4 pixels.
            size = strokeWidth * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            // The three points run from upper right to middle left and back to lower right,
            // forming "<"; round caps and joins soften the ends and the tip.
            path.moveTo(w * 0.65f, h * 0.15f);
            path.lineTo(w * 0.3f, h * 0.5f);
            path.lineTo(w * 0.65f, h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the stroke covers only part of the bounds and the
            // rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
