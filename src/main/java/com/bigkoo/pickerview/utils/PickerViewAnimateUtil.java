/*
 * Maps a dialog gravity and a show or hide flag to a slide animation resource; only Gravity.BOTTOM
 * has one.
 */
package com.bigkoo.pickerview.utils;

import android.view.Gravity;

import com.dordano.app.R;

/**
 * 弹窗Dialog显示动画
 */

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {

        // Any other gravity, for example Gravity.CENTER, skips the switch and returns INVALID
        // (-1).
        int animationRes = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationRes = isInAnimation ? R.anim.slide_in_bottom
                        : R.anim.slide_out_bottom;
                break;
        }
        return animationRes;
    }
}
