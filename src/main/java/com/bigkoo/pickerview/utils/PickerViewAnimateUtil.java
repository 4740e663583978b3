package com.bigkoo.pickerview.c;

import android.view.Gravity;

import com.dordano.app.R;

/**
 * 弹窗Dialog显示动画
 */

public class a {
    private static final int a_4 = -1;

    /**
     * Only BOTTOM gravity has an animation. Any other gravity returns -1.
     */
    public static int a(int gravity, boolean isInAnimation) {

        int animationRes = a_4;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationRes = isInAnimation ? R.anim.slide_in_bottom
                        : R.anim.slide_out_bottom;
                break;
        }
        return animationRes;
    }
}
