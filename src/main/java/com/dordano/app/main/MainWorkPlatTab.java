/*
 * Binds the two bottom tabs of the work platform screen to a label, a selector icon and the class
 * each tab shows. The values are fixed in the constructor and only read afterwards.
 */
package com.dordano.app.main;

import com.dordano.app.R;
import com.dordano.app.ui.WebViewYouXuanActivity;
import com.dordano.app.ui.WorkBenchActivity;

/**
 * 工作台（WorkPlatMainActivity）底部的 Tab：工作台、优选。
 * 下标 1（优选）自带网页标题，WorkPlatMainActivity 在该 Tab 上隐藏标题栏，所以顺序不能调换。
 */
public enum MainWorkPlatTab {

    WORKBENCH(0, R.string.work_tab_workbench, R.drawable.work_tab_workbench_selector, WorkBenchActivity.class),

    YOUXUAN(1, R.string.work_tab_youxuan, R.drawable.work_tab_youxuan_selector, WebViewYouXuanActivity.class);

    /**
     * Equals the declaration position (0 and 1), so moving a constant also means moving its idx.
     */
    private int idx;
    private int resName;
    private int resIcon;
    private Class<?> clz;

    MainWorkPlatTab(int idx, int resName, int resIcon, Class<?> clz) {
        this.idx = idx;
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getIdx() {
        return idx;
    }

    /**
     * String resource id of the tab label.
     */
    public int getResName() {
        return resName;
    }

    /**
     * Drawable selector id for the selected and unselected icon.
     */
    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
