/*
 * Builds a share chooser in code, anchored to the bottom of the screen at full width: a grey
 * title, one item per share platform, and a cancel item. Each platform item captures its
 * SHARE_MEDIA constant when it is built. A tap dismisses the dialog and then passes the tapped
 * view and that constant to the listener. The title has no click handler, and cancel only
 * dismisses.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部分享框：微信好友、朋友圈、取消。点了平台先关闭对话框，再把所点的 View 和平台交给
 * onMyClickListener，由调用方去分享。
 */
public class MyShareDialog extends Dialog {

    private onMyClickListener myClickListener;

    public MyShareDialog(Context context, int theme, onMyClickListener listener) {
        super(context, theme);
        this.myClickListener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = item(context, "分享到");
        // The title overrides item()'s default text color. It has no click listener, so tapping it
        // does nothing.
        title.setTextColor(Color.parseColor("#999999"));
        root.addView(title);
        root.addView(platform(context, "微信好友", SHARE_MEDIA.WEIXIN));
        root.addView(platform(context, "微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        TextView cancel = item(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);

        // The attributes are edited as a copy and written back with setAttributes. Without that
        // write-back, the bottom gravity and full width would not take effect.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * media is final so the anonymous listener can capture it. Each item therefore reports its own
     * platform, WEIXIN or WEIXIN_CIRCLE.
     */
    private TextView platform(Context context, String text, final SHARE_MEDIA media) {
        TextView tv = item(context, text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so the caller never has to close it. With
                // no listener, a tap only closes the dialog.
                dismiss();
                if (myClickListener != null) {
                    myClickListener.setMyOnClickListener(v, media);
                }
            }
        });
        return tv;
    }

    /**
     * The layout params are set here because addView without params keeps them. The MATCH_PARENT
     * width makes the whole row tappable, not just the text.
     */
    private TextView item(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Every item, the cancel item included, starts with this color, and only the title changes
        // it afterwards.
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public interface onMyClickListener {
        /** v is the tapped item, platform the chosen share platform. */
        void setMyOnClickListener(View v, SHARE_MEDIA platform);
    }
}
