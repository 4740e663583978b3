/*
 * Static helpers for views. They hide the soft keyboard for a field, pad one-digit month or day
 * strings with a zero, and convert dp to px. They also recolor the divider lines of every
 * NumberPicker found inside a DatePicker, by walking its view tree and replacing a private field
 * through reflection.
 */
package com.dordano.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 控件相关的小工具：收起键盘、月 / 日补零、日期选择器分隔线颜色、dp 转 px
 */
public class MyViewUtils {

    /** 日期选择器分隔线的颜色 */
    private static final int DIVIDER_COLOR = Color.parseColor("#e5e5e5");

    /**
     * 收起输入框的软键盘并让它失去焦点
     */
    public static void setEditTextClose(Context context, EditText editText) {
        // If either argument is null, the method returns without doing anything.
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Clearing focus keeps the field from pulling the keyboard up again.
        editText.clearFocus();
    }

    /**
     * 一位数前面补 0，如 "5" → "05"，"12" 不变
     */
    public static String setInt2String(String number) {
        // Only strings of exactly one character are padded. For example, "5" becomes "05", while
        // null, "", "12" and "123" come back unchanged.
        if (number != null && number.length() == 1) {
            return "0" + number;
        }
        return number;
    }

    /**
     * 把日期选择器里年 / 月 / 日三个滚轮的分隔线改成浅灰色
     */
    public static void setDatePickerDividerColor(DatePicker datePicker) {
        if (datePicker == null) {
            return;
        }
        setNumberPickerDividerColor(datePicker);
    }

    /**
     * Recursive because the NumberPickers sit inside nested layouts of the DatePicker, not
     * directly under it. Nested ViewGroups are searched depth-first.
     */
    private static void setNumberPickerDividerColor(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                setDivider((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                setNumberPickerDividerColor((ViewGroup) child);
            }
        }
    }

    /**
     * NumberPicker 的分隔线是私有字段 mSelectionDivider，只能通过反射替换；取不到时保持原样
     */
    private static void setDivider(NumberPicker picker) {
        try {
            // Each of the caught exceptions leaves the picker with its existing divider.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(DIVIDER_COLOR));
            // Redraws the picker so the new divider shows without waiting for another layout pass.
            picker.invalidate();
        } catch (NoSuchFieldException e) {
            // 新版本系统改了字段名，用默认分隔线
        } catch (IllegalAccessException e) {
            // 同上
        } catch (RuntimeException e) {
            // 同上
        }
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, int dp) {
        // A null context falls back to the system resources, which carry the device's display
        // density.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1 dp at density
        // 1.5 gives 1.5 + 0.5 = 2.0, which becomes 2 px.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
