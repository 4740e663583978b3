/*
 * Builds a date dialog in code: a DatePicker created under a Holo context and set to the given
 * date, with two equal-width buttons below it. The confirm button reads the picker's current year,
 * month and day at click time and passes them to the listener. The cancel button only dismisses.
 * The picker and listener are final and set once in the constructor. getDatePickerStart() exposes
 * the same picker that the confirm button reads.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日期选择框：一个滚轮式 DatePicker，加 "取消"、"确定"。
 * "确定" 把选中的年、月（从 0 起）、日交给 OnDateSetListener，不自动关闭：
 * 由监听决定是否 dismiss（比如区间不对时留着让用户重选）。"取消" 关闭对话框。
 */
public class MyDatePickerDialog extends Dialog {

    private final DatePicker datePicker;
    private final OnDateSetListener listener;

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        // Unlike the picker, the dialog itself is created with the context's default dialog theme.
        super(context);
        this.listener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Under the Holo theme the picker's style has no calendar mode, so it shows spinners.
        datePicker = new DatePicker(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
        // month is zero-based, so 0 is January. With a null change listener, the user's changes
        // are read only when the confirm button is pressed.
        datePicker.init(year, month, day, null);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The picker wraps its content and can be narrower than the dialog, so it is centered
        // horizontally.
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(datePicker, pickerParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", "#666666");
        TextView sure = button(context, "确定", "#0084ff");
        // A width of 0 with weight 1 on both buttons gives each exactly half of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the confirm button does nothing and the dialog stays open,
                // so only cancel or the back key closes it.
                if (MyDatePickerDialog.this.listener != null) {
                    // Clearing focus makes a spinner commit a value typed into its text field, so
                    // the getters below return it rather than the value shown before the edit.
                    datePicker.clearFocus();
                    MyDatePickerDialog.this.listener.onDateSet(datePicker, datePicker.getYear(),
                            datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });
        setContentView(root);
    }

    /** The picker inside the dialog, e.g. to restyle its dividers. */
    public DatePicker getDatePickerStart() {
        // Changes made to the picker through this reference are what onDateSet receives when the
        // confirm button is pressed.
        return datePicker;
    }

    /**
     * Builds a centered 16sp label with 12dp top and bottom padding. color must be in a format
     * Color.parseColor accepts.
     */
    private static TextView button(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    public interface OnDateSetListener {
        /** month is zero-based, as in DatePicker. */
        void onDateSet(DatePicker view, int year, int month, int day);
    }
}
