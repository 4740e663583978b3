package com.cp.mylibrary.utils;

import android.os.SystemClock;

/**
 * 防止连点和重复提交。
 */
public class ClickUtil {

    /** 两次点击至少相隔的毫秒数 */
    public static final long MIN_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * 距上一次（未被拦下的）点击不到 MIN_INTERVAL 时为 true，这次点击应被忽略；否则记下这次时间并返回 false。
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
