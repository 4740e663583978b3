package com.cp.mylibrary.listener;

/**
 * 再次点击当前已选中的 Tab 时回调；与 interfaces.TabReselectListener 是同一个回调。
 */
public interface TabReselectListener extends com.cp.mylibrary.interfaces.TabReselectListener {
}
