package com.dordano.app.utils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 课程咨询框：显示客服微信号，点一下复制，到微信里添加客服咨询；「关闭」关掉。
 */
public class ConsultDialog extends Dialog {

    /** 客服微信号（与 BuySuccessDialog 相同） */
    public static final String SERVICE_WECHAT = "demo_service01";

    private Context mContext;

    public ConsultDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("课程咨询");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        TextView consult_wechat_text = new TextView(context);
        consult_wechat_text.setId(R.id.consult_wechat_text);
        consult_wechat_text.setText("添加客服微信：" + SERVICE_WECHAT + "\n（点击复制）");
        consult_wechat_text.setGravity(Gravity.CENTER);
        consult_wechat_text.setTextSize(15);
        consult_wechat_text.setTextColor(Color.parseColor("#f5a623"));
        consult_wechat_text.setPadding(0, pad, 0, pad);
        consult_wechat_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(SERVICE_WECHAT);
                ToastUtils.showLongToast(mContext, "已经复制，请打开微信添加客服");
            }
        });
        root.addView(consult_wechat_text, new LinearLayout.LayoutParams((int) (260 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextSize(15);
        close.setTextColor(Color.parseColor("#666666"));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
    }
}
