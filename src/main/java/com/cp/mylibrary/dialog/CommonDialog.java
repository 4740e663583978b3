package com.cp.mylibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 没有系统标题的对话框，内容由 setContent 放进来。
 */
public class CommonDialog extends android.app.Dialog {

    private FrameLayout mContainer;

    public CommonDialog(Context context) {
        super(context);
        init(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new FrameLayout(context);
        setContentView(mContainer);
    }

    /** 放入对话框的内容，padding 为四周留白（像素） */
    public void setContent(View view, int padding) {
        mContainer.removeAllViews();
        mContainer.setPadding(padding, padding, padding, padding);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
