/*
 * Builds the bottom sheet in code. The two given items send taps through this dialog's onClick to
 * the listener, while the cancel row only dismisses. After the content is set, the window is moved
 * to the bottom edge and stretched to full width; the theme passed in decides the rest of its
 * look.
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

import com.dordano.app.R;

/**
 * 更换头像的底部选择框：拍照（R.id.tv_camera）、从相册选择（R.id.tv_photo）、取消。
 * 拍照和相册的点击交给 onMyClickListener，取消只关闭对话框。
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {

    private onMyClickListener myClickListener;

    public PhotoDialog(Context context, int theme, onMyClickListener listener) {
        // The public constructor fixes the ids and words; subclasses reuse the same layout with
        // their own two items.
        this(context, theme, R.id.tv_camera, "拍照", R.id.tv_photo, "从相册选择", listener);
    }

    /** A bottom choice of two items (ids and words given) and 取消. */
    protected PhotoDialog(Context context, int theme, int firstId, String first, int secondId, String second,
                          onMyClickListener listener) {
        super(context, theme);
        this.myClickListener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(context, firstId, first));
        root.addView(item(context, secondId, second));
        // View.NO_ID keeps item from attaching this dialog as listener, so cancel never reaches
        // onMyClickListener.
        TextView cancel = item(context, View.NO_ID, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Gravity and width changed on the attributes take effect only once they are set back on
        // the window.
        window.setAttributes(params);
    }

    private TextView item(Context context, int id, String text) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only rows with a real id route to onClick, so the listener sees just the two items.
        if (id != View.NO_ID) {
            tv.setOnClickListener(this);
        }
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (myClickListener != null) {
            // The dialog stays open after this call; dismissing it is up to the listener.
            myClickListener.setMyOnClickListener(v);
        }
    }

    public interface onMyClickListener {
        /** v is the tapped item: R.id.tv_camera or R.id.tv_photo (or the two items of a subclass). */
        void setMyOnClickListener(View v);
    }
}
