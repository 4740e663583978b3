/*
 * Every overload ends in show(Context, String, int). It drops a null context or empty text, builds
 * the toast with the application context when there is one, and shows it right away on the main
 * thread or posts it to the main looper from any other thread. The resource-id overloads resolve
 * the string first, so an empty string resource shows nothing.
 */
package com.cp.mylibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示。可在任意线程调用，总在主线程显示；context 为 null 或文字为空时不显示。
 */
public class ToastUtils {

    public static void show(final Context context, final String msg, final int duration) {
        if (context == null || StringUtils.isEmpty(msg)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The application context keeps a toast posted for later from holding an activity.
                // The given context is used when getApplicationContext returns null.
                Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                        msg, duration).show();
            }
        };
        // A worker thread has a different looper or none, so the toast is posted and appears after
        // this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示字符串资源 resId 的提示。
     */
    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // An unknown resource id makes getString throw Resources.NotFoundException before anything
        // is shown.
        show(context, context.getString(resId), duration);
    }

    public static void showLongToast(Context context, int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
}
