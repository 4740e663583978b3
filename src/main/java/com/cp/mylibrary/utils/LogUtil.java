/*
 * Writes tagged lines to android.util.Log, with aliases that forward to d, i or e. One static flag
 * gates all three levels, errors included, so after setDebug(false) nothing is logged anywhere in
 * the process until it is set true again.
 */
package com.cp.mylibrary.utils;

import android.util.Log;

/**
 * 日志工具，写到 android.util.Log。setDebug(false) 后不再输出。
 * 同一种输出有几个名字：log / print / d / debug / logMessage 是 debug 级，
 * info / i 是 info 级，e / error / logError 是 error 级。
 */
public class LogUtil {

    public static final String TAG = "dordano";
    /**
     * tag, LOG and DEFAULT_TAG hold the same string as TAG, so any of them tags lines identically.
     */
    public static final String tag = TAG;
    public static final String LOG = TAG;
    public static final String DEFAULT_TAG = TAG;

    /**
     * Starts true, so logging is on until setDebug(false) is called.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }


    /**
     * debug 级日志。msg 为 null 时写 "null"。
     */
    public static void d(String tag, String msg) {
        if (debug) {
            // The tag goes through String.valueOf as well, so a null tag is also written as
            // "null".
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
