/*
 * Builds a phone-call prompt in code: a grey title, the number in large text, and a row of two
 * equal-width text buttons. Both buttons report through the same listener method, and the listener
 * tells them apart only by the second argument: the stored number for "呼叫", null for "取消". When no
 * listener is given, either button just dismisses the dialog. All sizes are given in dp or sp and
 * converted to pixels with the screen density.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 电话咨询框：显示号码，"呼叫" 把号码交给 onMyClickListener，"取消" 交给它一个 null 号码。
 * 关闭对话框由调用方在回调里做。
 */
public class CallDialog extends Dialog {

    private onMyClickListener myClickListener;
    private String mobile;

    public CallDialog(Context context, String mobile, int theme, onMyClickListener listener) {
        super(context, theme);
        this.mobile = mobile;
        this.myClickListener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // pad is 20dp in pixels, for example 40px at density 2.0. The bottom edge gets only half
        // of it because the button row below already has its own vertical padding from text().
        int pad = dp(context, 20);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView tvTitle = text(context, "电话咨询", 15, "#999999");
        root.addView(tvTitle);
        TextView tvPhone = text(context, mobile, 20, "#333333");
        // This replaces the 10dp top and bottom padding that text() set, leaving half a pad above
        // the number and a full pad below it.
        tvPhone.setPadding(0, pad / 2, 0, pad);
        root.addView(tvPhone);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(context, "取消", 16, "#666666");
        TextView call = text(context, "呼叫", 16, "#0084ff");
        // A width of 0 with weight 1 on both buttons splits the row into equal halves, whatever
        // the length of each label.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(call, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing else would ever close the dialog, so it closes
                // itself. With a listener, closing is left to the callback.
                if (myClickListener != null) {
                    myClickListener.setMyOnClickListener(v, null);
                } else {
                    dismiss();
                }
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // The listener separates call from cancel by null versus non-null, so a null
                    // number passed to the constructor would reach it looking like a cancel.
                    myClickListener.setMyOnClickListener(v, CallDialog.this.mobile);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root);
    }

    /**
     * Builds a centered label with 10dp top and bottom padding. color must be a "#RRGGBB"-style
     * string, because Color.parseColor throws IllegalArgumentException for a format it does not
     * know.
     */
    private static TextView text(Context context, String text, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        int pad = dp(context, 10);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 20dp at density
     * 1.5 gives 30px, and 10dp at density 0.75 gives 7 rather than 7.5.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public interface onMyClickListener {
        /** mobile is the number to call, or null when the user cancelled. */
        void setMyOnClickListener(View v, String mobile);
    }
}
