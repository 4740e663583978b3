/*
 * Centered dialog with a share item and a save item. Clicks on both go to the dialog's own
 * onClick, which hands the clicked view to a listener the caller supplies. The listener tells the
 * two actions apart by the view's id and decides whether to dismiss.
 */
package com.dordano.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dordano.app.R;

/**
 * 分享和保存图片点击Dialog
 */
public class ShareOrSaveImageDialog extends Dialog implements View.OnClickListener {


    private onMyClickListener myClickListener;

    public ShareOrSaveImageDialog(Context context, int theme, onMyClickListener Listener) {
        super(context, theme);
        this.myClickListener = Listener;
        //获取当前Dialog所在的窗体
        Window dialogWindow = getWindow();
        //获取屏幕宽、高用
        WindowManager wm = dialogWindow.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_or_saveimage, null);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        setContentView(view);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);


    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so the constructor must receive one. The
        // dialog stays open after the click.
        myClickListener.setMyOnClickListener(v);
    }

    public interface onMyClickListener {
        //点击事件
        void setMyOnClickListener(View v);
    }
}
