/*
 * Forwards debug to LogUtil.debug and reuses its TAG, so output matches exactly.
 */
package com.cp.mylibrary.utils;

/**
 * LogUtil 的另一个名字。
 */
public class LogUtils {

    public static final String TAG = LogUtil.TAG;

    public static void debug(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}
