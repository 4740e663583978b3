/*
 * A LinearLayoutManager with auto-measure turned on, so a wrap_content RecyclerView takes its
 * height from the children it lays out.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖向的 LinearLayoutManager，高度为 wrap_content 时按全部子项量出高度（可放在 ScrollView 里）。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
