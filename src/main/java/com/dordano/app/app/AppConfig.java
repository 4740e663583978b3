package com.dordano.app.app;

import com.cp.mylibrary.utils.DateUtils;

/**
 * App-wide keys and markers kept in memory for the process.
 */
public class AppConfig {

    /**
     * Marker inside the keys of the recorded-play time. SettingActivity ("清除录播记录") sets it
     * to the current minute, so the keys change and the old records are no longer read.
     */
    public static String PLAY_ALL_TIME = DateUtils.todayString();

    /**
     * The same marker for the city-card flags ("to_get_is"/"to_get_card" + marker + userId).
     */
    public static String PLAY_ALL_TIME_CARD = DateUtils.todayString();

    /**
     * Prefix of the per-user count of failed coupon redemptions. It carries the day, so the
     * count starts again each day.
     */
    public static final String YESTADY_COUPON_COMMIT = "yestady_coupon_commit_" + DateUtils.todayString() + "_";

    /**
     * Prefix of the per-user flag "the complete-your-profile prompt was shown" ("Y").
     */
    public static final String IS_SHOW_USER_INFO_IS_COMPLETE = "is_show_user_info_is_complete_";
}
