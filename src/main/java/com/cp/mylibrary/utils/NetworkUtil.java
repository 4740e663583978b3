/*
 * Reports whether the device has a connected network and which type it is, both read from
 * ConnectivityManager's active NetworkInfo. isNetworkConnected, isConnected and hasInternet all
 * return isNetworkAvailable's answer.
 */
package com.cp.mylibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public class NetworkUtil {

    /** getNetworkType：没有网络 */
    public static final int TYPE_NONE = -1;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no active network, so callers then report
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前有已连接的网络。
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is present but still connecting gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean hasInternet(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 当前网络的类型：ConnectivityManager.TYPE_WIFI（1）、TYPE_MOBILE（0）等；没有网络时为 TYPE_NONE（-1）。
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as none, the same rule
        // isNetworkAvailable uses.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }
}
