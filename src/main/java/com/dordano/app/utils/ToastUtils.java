/*
 * Shows custom-layout toasts built from the application context, and checks input fields for empty
 * text. A single instance, created lazily by getInstance, holds the current toast, so each new
 * toast cancels the one before it. When the trimmed text is empty, the two empty checks show a
 * text toast near the bottom with the given message and hide the soft keyboard.
 */
package com.dordano.app.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordano.app.R;
import com.dordano.app.app.AppContext;
import com.cp.mylibrary.utils.KeyboardUtils;
import com.cp.mylibrary.utils.StringUtils;

/**
 *  显示 Toast的工具类
 */
public class ToastUtils {

    /**
     * Filled lazily by getInstance. The constructor stays public, so any other instance keeps its
     * own toast field and does not cancel this one's toasts.
     */
    public static ToastUtils toastUtils;


    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            toastUtils = new ToastUtils();

        }
        return toastUtils;
    }

    /**
     * The last toast this instance showed. It is cancelled and cleared before each new toast, so a
     * new message replaces the one on screen instead of waiting behind it.
     */
    private Toast toast;


    public ToastUtils() {

    }


    public void showImageToast(int img_res) {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
        View layout = inflater.inflate(R.layout.layout_toast_image,null);
        ImageView tv_toast = (ImageView) layout.findViewById(R.id.iv_toast);
        tv_toast.setImageResource(img_res);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(AppContext.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(2000);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Returns true when the trimmed text is empty and false otherwise. If content is empty, it
     * returns true with no toast, no keyboard change and no focus change. Example: a field holding
     * three spaces trims to empty, so with content set the toast shows and true is returned.
     */
    public boolean isEditTextEmpty(EditText editText,String content){
        boolean flag = true;
        if(StringUtils.isEmpty(editText.getText().toString().trim())){
            flag = true;
            if(StringUtils.isEmpty(content)){
                return flag;
            }
            LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
            View layout = inflater.inflate(R.layout.layout_toast_text,null);
            TextView tv_toast = (TextView) layout.findViewById(R.id.tv_toast);
            tv_toast.setText(content);
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(AppContext.getInstance());
            // Placed 35 pixels above the bottom edge, unlike the centered image toast.
            toast.setGravity(Gravity.BOTTOM, 0, 35);
            toast.setDuration(2000);
            toast.setView(layout);
            toast.show();
            KeyboardUtils.hideSoftInput(editText,AppContext.getInstance());
            // Focus goes back to the empty field after the keyboard is hidden.
            editText.requestFocus();
        }else {
            flag = false;
        }
        return flag;
    }

    /**
     * Same rule and return value as isEditTextEmpty. Here the keyboard is hidden through the given
     * activity, and focus is not moved to the text view.
     */
    public boolean isTextViewEmpty(Activity mActivity,TextView textView, String content){
        boolean flag = true;
        if(StringUtils.isEmpty(textView.getText().toString().trim())){
            flag = true;
            if(StringUtils.isEmpty(content)){
                return flag;
            }
            LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
            View layout = inflater.inflate(R.layout.layout_toast_text,null);
            TextView tv_toast = (TextView) layout.findViewById(R.id.tv_toast);
            tv_toast.setText(content);
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(AppContext.getInstance());
            toast.setGravity(Gravity.BOTTOM, 0, 35);
            toast.setDuration(2000);
            toast.setView(layout);
            toast.show();
            KeyboardUtils.hideSoftInput(mActivity);
        }else {
            flag = false;
        }
        return flag;
    }
}
