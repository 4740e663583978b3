/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. showSoftInput
 * first makes the box focusable and focused, since the keyboard attaches to the focused view; the
 * hide methods only need a window token, taken from the given box or from the Activity's focused
 * view or decor view. Null arguments or a missing manager make every method return without doing
 * anything. The short-named methods at the end forward to showSoftInput or hideSoftInput.
 */
package com.cp.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示和隐藏。
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 让输入框取得焦点并弹出软键盘。
     */
    public static void showSoftInput(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        // requestFocus does nothing on a view that is not focusable, so both flags are set first;
        // they stay set on the box afterwards.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起这个输入框的软键盘。
     */
    public static void hideSoftInput(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // Flags 0 hides the keyboard whichever way it was shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 收起当前页面的软键盘（不管焦点在哪个控件上）。
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // The focused view may be any control on the page, not only an EditText.
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies this window's token.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = imm(activity);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(EditText editText, Context context) {
        showSoftInput(editText, context);
    }

    public static void showKeyboard(EditText editText, Context context) {
        showSoftInput(editText, context);
    }

    public static void hideInput(EditText editText, Context context) {
        hideSoftInput(editText, context);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        hideSoftInput(editText, context);
    }
}
