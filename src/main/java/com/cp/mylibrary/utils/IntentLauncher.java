/*
 * Starts activities: the dial screen with a number filled in, and a given Activity class with
 * optional extras. Both add FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. dialNumber
 * is static, while startActivityWithExtras is reached through the lazily created shared instance.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 打开页面和系统功能。
 */
public class IntentLauncher {

    private static IntentLauncher instance;

    /**
     * synchronized, so two threads calling first at the same moment still end up with one
     * instance.
     */
    public static synchronized IntentLauncher getInstance() {
        if (instance == null) {
            instance = new IntentLauncher();
        }
        return instance;
    }

    /**
     * 打开拨号界面并填好号码（不直接拨出，不需要拨号权限）。
     */
    public static void dialNumber(Context context, String phone) {
        // A null phone becomes "tel:" and surrounding spaces are trimmed, so the dialer opens
        // empty or with the bare number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        // Starting an activity from a non-Activity Context such as the Application needs the
        // new-task flag, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Failures such as no app handling ACTION_DIAL are logged, not thrown.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, IntentLauncher.class + " 无法打开拨号 " + e);
        }
    }

    /**
     * 打开 cls 页面，extras 放进 Intent（可为 null）。
     */
    public void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Unlike dialNumber, a failure here propagates to the caller.
        context.startActivity(intent);
    }
}
