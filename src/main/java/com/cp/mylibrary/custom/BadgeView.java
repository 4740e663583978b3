/*
 * Styles a TextView as a small red badge with white, centered text for showing counts; every
 * constructor applies the same setup.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红底白字的小圆角角标，显示数量。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#ff3b30"));
        // A 10dp radius is more than half the 18dp minimum height, so a short count renders as a
        // circle and longer text as a pill.
        background.setCornerRadius(10 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        int padding = (int) (5 * density);
        // Padding is horizontal only, so the height comes from the 18dp minimum and the text size.
        setPadding(padding, 0, padding, 0);
    }
}
