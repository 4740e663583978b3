package com.cp.mylibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.cp.mylibrary.config.ShareApplication;

/**
 * Methods convert dp to px and px 转为 dp
 */
public class ScreenUtils {

    private static Boolean largeScreen = null;

    /**
     * Also blocks instantiation through reflection.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Converts Dp to Pixel
     *
     * @param context Context
     * @param dip     value dp
     * @return px
     */
    public static int dipToPx(Context context, float dip) {
        // The int cast truncates, e.g. density 1.5 times 3 dp is 4.5, which gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                .getDisplayMetrics());
    }

    public static float dpToPx(float dpValue) {
        DisplayMetrics dm = getDisplayMetrics2();
        // 160 dpi is the baseline density, e.g. 480 dpi and 10 dp give 30 px. It uses the
        // application's display, not a passed Context.
        return dm.densityDpi / 160f * dpValue;
    }

    /**
     * 是不是 屏幕为大屏幕
     *
     * @return
     */
    public static boolean isLargeScreen() {
        // Computed once from the application configuration and cached for the life of the process.
        // Later configuration changes are not seen.
        if (largeScreen == null) {
            int size = ShareApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            largeScreen = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return largeScreen;
    }

    /**
     * 获取 屏幕高度
     *
     * @return
     */
    public static float getScreenHeight() {
        DisplayMetrics dm = getDisplayMetrics2();
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static float getScreenWidth() {
        DisplayMetrics dm = getDisplayMetrics2();
        return dm.widthPixels;
    }

    /**
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics2() {

        Context context = ShareApplication.getInstance();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 缩图尺寸
     *
     * @param screenHeight
     * @param screenWidth
     * @return
     */
    public static int getScreenTierWidth(float screenWidth, float screenHeight) {
        int ret = 800;

        // Width is checked against 1280/1920 and height against 720/800/1080. 1280x720 gives 800,
        // 1280x800 gives 900 and 1920x1080 gives 1100. Anything larger, such as portrait 1080x1920
        // with height 1920, gives 800.
        if (screenHeight <= 720 && screenWidth <= 1280) {
            ret = 800;
        } else if (screenHeight <= 800 && screenWidth <= 1280) {
            ret = 900;
        } else if (screenHeight <= 1080 && screenWidth <= 1920) {
            ret = 1100;
        } else {
            ret = 800;
        }
        return ret;
    }

    /**
     * SP To Pixel
     *
     * @param context
     * @param sp      value
     * @return px value
     */
    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Pixel convert
     *
     * @param context
     * @param px      value
     * @return dp value
     */
    public static float pxToDip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Pixel convert to Sp
     *
     * @param context
     * @param px      value
     * @return sp value
     */
    public static float pxToSp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the same px gives fewer sp when fonts
        // are enlarged.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
