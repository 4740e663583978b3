package com.dordano.app.views;

import android.content.Context;

import com.dordano.app.R;

/**
 * 点开文件（PDF）时的选择框：下载查看（R.id.tv_load）、分享（R.id.tv_share）、取消。
 * 下载和分享的点击交给 onMyClickListener，取消只关闭对话框。
 */
public class MyLoadDialog extends PhotoDialog {

    public MyLoadDialog(Context context, int theme, onMyClickListener listener) {
        super(context, theme, R.id.tv_load, "下载查看", R.id.tv_share, "分享", listener);
    }

    /** setMyOnClickListener(v): v is the tapped item, R.id.tv_load or R.id.tv_share. */
    public interface onMyClickListener extends PhotoDialog.onMyClickListener {
    }
}
