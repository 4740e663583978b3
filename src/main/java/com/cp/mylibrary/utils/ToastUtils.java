package com.cp.mylibrary.utils;

import android.content.Context;

/**
 * ToastUtils2 的另一个名字。
 */
public class ToastUtils {

    public static void showLongToast(Context context, String msg) {
        ToastUtils2.showLongToast(context, msg);
    }
}
