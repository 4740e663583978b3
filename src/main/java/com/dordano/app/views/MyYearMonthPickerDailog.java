/*
 * Wraps DatePickerDialog only to fix the theme: THEME_HOLO_LIGHT gives the spinner look, and the
 * date, range and callback handling are the platform dialog's.
 */
package com.dordano.app.views;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 出生日期选择框：滚轮式的 DatePickerDialog（年、月、日）。
 * 监听用继承来的 MyYearMonthPickerDailog.OnDateSetListener，月份从 0 起。
 */
public class MyYearMonthPickerDailog extends DatePickerDialog {

    public MyYearMonthPickerDailog(Context context, OnDateSetListener listener, int year, int monthOfYear,
                                   int dayOfMonth) {
        super(context, AlertDialog.THEME_HOLO_LIGHT, listener, year, monthOfYear, dayOfMonth);
    }
}
