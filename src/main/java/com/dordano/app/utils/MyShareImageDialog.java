/*
 * Builds a bottom sheet in code with a title, three equal-width share items and a cancel bar,
 * stretched to the full screen width. Each share item is a LinearLayout carrying one of the ids
 * R.id.ll_friend, R.id.ll_group or R.id.ll_circle. A click on an item goes through this dialog's
 * onClick to the listener, which tells the items apart by id. Cancel is handled inside the dialog
 * and only dismisses it. Share clicks do not dismiss the dialog.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;

/**
 * 底部弹出的分享图片框：微信好友（R.id.ll_friend）、微信群（R.id.ll_group）、朋友圈（R.id.ll_circle）、取消。
 * 三个分享项交给 onMyClickListener，由页面按 id 决定分享到哪里。
 */
public class MyShareImageDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; share clicks are then ignored.
     */
    private onMyClickListener myClickListener;

    public MyShareImageDialog(Context context, int theme, onMyClickListener listener) {
        super(context, theme);
        this.myClickListener = listener;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("分享到");
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        // The title row has a fixed height of 44 dp and the item row 56 dp; each is the dp value
        // times the screen density.
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        // Each item gets width 0 and weight 1, so the three items split the row into equal thirds.
        items.addView(item(context, R.id.ll_friend, "微信好友"), new LinearLayout.LayoutParams(0, (int) (56 * density), 1));
        items.addView(item(context, R.id.ll_group, "微信群"), new LinearLayout.LayoutParams(0, (int) (56 * density), 1));
        items.addView(item(context, R.id.ll_circle, "朋友圈"), new LinearLayout.LayoutParams(0, (int) (56 * density), 1));
        root.addView(items);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(15);
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.parseColor("#f7f8f8"));
        // Cancel has its own listener, so it never reaches onClick or the page listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        setContentView(root);
        Window window = getWindow();
        // The window is pinned to the bottom and set to full width. Setting the width on the
        // window attributes has to happen after setContentView, once the window exists.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private LinearLayout item(Context context, int id, String text) {
        LinearLayout item = new LinearLayout(context);
        item.setId(id);
        item.setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(14);
        label.setTextColor(Color.parseColor("#333333"));
        item.addView(label);
        // The whole item, not just its label, is the click target, and its id is the one the page
        // checks.
        item.setOnClickListener(this);
        return item;
    }

    @Override
    public void onClick(View v) {
        if (myClickListener != null) {
            myClickListener.setMyOnClickListener(v);
        }
    }

    /**
     * Receives the clicked item view; only share items arrive here.
     */
    public interface onMyClickListener {
        /** 点了某个分享项，按 v.getId() 区分 */
        void setMyOnClickListener(View v);
    }
}
