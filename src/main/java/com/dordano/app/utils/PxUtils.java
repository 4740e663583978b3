/*
 * Sets a view's layout height as a fixed ratio of its width, writing the layout params only when
 * the height actually changes.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 尺寸相关的小工具
 */
public class PxUtils {

    /**
     * 按宽度的比例设置控件高度：高 = 宽 × ratio。
     * 控件还没有宽度时用屏幕宽度。高度没变时不重设，避免在 onMeasure 里反复请求布局。
     */
    public static void setViewHeight(Context context, View view, float ratio) {
        if (view == null) {
            return;
        }
        int width = view.getMeasuredWidth();
        // A view that has not been measured yet reports width 0, so the screen width is used in
        // its place.
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        // The result is truncated toward zero. For example, a width of 1080 with ratio 0.5 gives a
        // height of 540.
        int height = (int) (width * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params gets MATCH_PARENT width, which matches the screen-width
            // fallback above.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(params);
        } else if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
