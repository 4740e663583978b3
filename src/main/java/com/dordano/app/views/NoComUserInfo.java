/*
 * Lays out its whole content in code in the constructor: a left-aligned message over a row of two
 * equal-width text buttons, then sets that as the dialog's content. The dialog keeps no fields,
 * and the given listeners are attached to the buttons as they are.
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
 * 个人资料未完善的提示框。"直接分享" 调 cancelListener，"去完善" 调 okListener；
 * 关闭对话框由调用方在监听里做。
 */
public class NoComUserInfo extends Dialog {

    public NoComUserInfo(Context context, int theme, View.OnClickListener cancelListener,
                         View.OnClickListener okListener) {
        super(context, theme);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 20);
        // The bottom padding is half the other sides, 10dp, under buttons that already pad 10dp
        // above and below their text.
        root.setPadding(pad, pad, pad, pad / 2);

        TextView message = text(context, "您的个人资料还不完善，完善后分享出去的内容会带上您的名片信息。", "#333333");
        message.setGravity(Gravity.START);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(context, "直接分享", "#666666");
        TextView ok = text(context, "去完善", "#0084ff");
        // Zero width with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(cancelListener);
        ok.setOnClickListener(okListener);
        setContentView(root);
    }

    private static TextView text(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        int pad = dp(context, 10);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private static int dp(Context context, int dp) {
        // The cast truncates, so 20dp at density 1.5 is exactly 30 pixels, but at 1.33 it becomes
        // 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
