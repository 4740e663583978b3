package com.cp.mylibrary.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击、长按回调：parent 是列表控件，view 是被点的项，data 是该项的数据，position 是位置。
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object data, int position);

    /**
     * @return 是否已处理长按
     */
    boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
}
