/*
 * Builds a centered name-entry dialog in code: a title, a single-line text field, and a row with
 * cancel and confirm buttons, all on a white rounded card. Cancel only dismisses the dialog.
 * Confirm passes the trimmed text to the listener given to the constructor and leaves the dialog
 * open. Checking for an empty name, saving it and closing the dialog are all left to that
 * listener.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;

/**
 * 输入真实姓名框：分享海报前没有真实姓名时弹出。点「确定」把输入（去掉首尾空格）交给 onSureNameListener，
 * 由页面判断是否为空并保存；「取消」直接关闭。
 */
public class InputNameDialog extends Dialog {

    /**
     * May be null; the confirm click then does nothing at all.
     */
    private onSureNameListener sureNameListener;
    private EditText et_name;

    public InputNameDialog(Context context, int theme, onSureNameListener listener) {
        super(context, theme);
        this.sureNameListener = listener;
        // Every size below is in dp multiplied by this density; for example, 16 dp at density 3
        // gives 48 px of padding. The bottom padding is 0, so the button row sits on the card's
        // lower edge.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("请输入您的真实姓名");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        // The title has a fixed width of 270 dp. The text field and the button row below it use
        // MATCH_PARENT and follow the card's width.
        root.addView(title, new LinearLayout.LayoutParams((int) (270 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        et_name = new EditText(context);
        et_name.setHint("真实姓名");
        et_name.setSingleLine(true);
        et_name.setInputType(InputType.TYPE_CLASS_TEXT);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = pad;
        root.addView(et_name, editParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The buttons carry the ids R.id.tv_cancle and R.id.tv_sure, but their click handlers are
        // attached directly here instead of going through one shared onClick.
        TextView cancel = button(context, R.id.tv_cancle, "取消", "#666666");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = button(context, R.id.tv_sure, "确定", "#f5a623");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureNameListener != null) {
                    // Input made only of spaces arrives as an empty string. The dialog is not
                    // dismissed on this path.
                    sureNameListener.setOnSureNameListener(et_name.getText().toString().trim());
                }
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, each 48 dp
        // tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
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
        return button;
    }

    /**
     * Called from the confirm button only; cancel never reaches it.
     */
    public interface onSureNameListener {
        /** 点了确定，name 为输入的姓名（可能为空） */
        void setOnSureNameListener(String name);
    }
}
