/*
 * Shows a full-screen insufficient-balance dialog whose layout is inflated and wired as soon as
 * the dialog is constructed. The close icon only dismisses it. The text button opens the main
 * activity with the value "2" and then dismisses it.
 */
package com.dordano.app.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.utils.UIHelper;

/**
 * 余额不足，充值dialog
 */

public class YuEBuZuDialog extends Dialog {
    private Context mContext;

    public YuEBuZuDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // The dialog is built in the constructor, so show() can be called directly on a new
        // instance.
        setCustomDialog();

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindows_yuebuzu_fail, null);

        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Both dimensions use MATCH_PARENT, so the CENTER gravity has no visible effect on where
        // the window is placed.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setAttributes(lp);
        TextView yuebuzuClose = (TextView) mView.findViewById(R.id.yuebuzu_close);

        ImageView mimageview = (ImageView) mView.findViewById(R.id.yuebuzu_close_img);

        mimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        //去充值

        yuebuzuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showMainActivity(mContext, "2");
                dismiss();
            }
        });


        // This calls Dialog's own setContentView through super, so any override of setContentView
        // in a subclass is bypassed.
        super.setContentView(mView);
    }
}
