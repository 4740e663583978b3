/*
 * Forwards to KeyboardUtil under several names: the three show methods all call showSoftInput and
 * the three EditText hide methods call hideSoftInput, so handling of null arguments is the same as
 * there.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

/**
 * KeyboardUtil 的另一个名字。
 */
public class KeyboardUtils {

    public static void showSoftInput(EditText editText, Context context) {
        KeyboardUtil.showSoftInput(editText, context);
    }

    public static void showInput(EditText editText, Context context) {
        KeyboardUtil.showSoftInput(editText, context);
    }

    public static void showKeyboard(EditText editText, Context context) {
        KeyboardUtil.showSoftInput(editText, context);
    }

    public static void hideSoftInput(EditText editText, Context context) {
        KeyboardUtil.hideSoftInput(editText, context);
    }

    public static void hideInput(EditText editText, Context context) {
        KeyboardUtil.hideSoftInput(editText, context);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        KeyboardUtil.hideSoftInput(editText, context);
    }

    /**
     * Takes an Activity and hides the keyboard for whatever view has focus, via
     * KeyboardUtil.hideKeyboard(Activity) rather than the EditText version.
     */
    public static void hideSoftInput(Activity activity) {
        KeyboardUtil.hideKeyboard(activity);
    }
}
