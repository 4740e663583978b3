/*
 * Builds a centered delete-confirmation card in code: a message, a thin divider line, and cancel
 * and confirm buttons of equal width. Both buttons go through this dialog's onClick to the
 * listener, which tells them apart by id. The dialog never dismisses itself, so the listener is
 * responsible for closing it after either choice.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;

/**
 * 删除确认框：「确定要删除吗？」+ 取消（R.id.tv_cancle）/ 确定（R.id.tv_sure）。
 * 两个按钮都交给 onMyClickListener，由页面按 id 处理（确定时删除选中项）。
 */
public class SureDeleteDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; clicks then do nothing, and the dialog stays open.
     */
    private onMyClickListener myClickListener;

    public SureDeleteDialog(Context context, int theme, onMyClickListener listener) {
        super(context, theme);
        this.myClickListener = listener;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView message = new TextView(context);
        message.setText("确定要删除吗？");
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#333333"));
        message.setGravity(Gravity.CENTER);
        int pad = (int) (24 * density);
        message.setPadding(pad, pad, pad, pad);
        // The message is fixed at 270 dp wide with 24 dp of padding on every side.
        root.addView(message, new LinearLayout.LayoutParams((int) (270 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The divider is one density-pixel high but never thinner than 1 px. For example, at
        // density 0.75, (int) 0.75 is 0, and max raises it to 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // R.id.tv_cancle and R.id.tv_sure are the ids the listener checks. Each button is 44 dp
        // tall and takes half of the row.
        buttons.addView(button(context, R.id.tv_cancle, "取消", "#666666"),
                new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(button(context, R.id.tv_sure, "确定", "#f5a623"),
                new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(buttons);

        setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
    }

    private TextView button(Context context, int id, String text, String color) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        // Both buttons share this dialog as their click handler, so cancel also reaches the
        // listener.
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (myClickListener != null) {
            myClickListener.setMyOnClickListener(v);
        }
    }

    /**
     * Receives either button; it is not called when the dialog is closed by the back key or by
     * touching outside.
     */
    public interface onMyClickListener {
        /** 点了取消或确定，按 v.getId() 区分 */
        void setMyOnClickListener(View v);
    }
}
