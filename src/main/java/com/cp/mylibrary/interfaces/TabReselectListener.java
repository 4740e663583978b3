package com.cp.mylibrary.interfaces;

/**
 * 再次点击当前已选中的 Tab 时回调（MainActivity 对当前 Fragment 调用）。
 */
public interface TabReselectListener {

    void onTabReselect();
}
