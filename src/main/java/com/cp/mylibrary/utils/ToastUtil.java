/*
 * Forwards long toasts unchanged to ToastUtils.showLongToast.
 */
package com.cp.mylibrary.utils;

import android.content.Context;

/**
 * ToastUtils 的另一个名字。
 */
public class ToastUtil {

    public static void showLongToast(Context context, String msg) {
        ToastUtils.showLongToast(context, msg);
    }
}
