/*
 * Binds each bottom tab of the main screen to a label string, a selector icon and the Fragment
 * class it shows. The values are fixed in the constructor and only read through getters.
 */
package com.dordano.app.main;

import com.dordano.app.R;

/**
 * 主界面底部的四个 Tab：首页、课堂、学习、我的。
 * MainActivity 按声明顺序添加，顺序即 Tab 下标（"value" 传 "0".."3"）。
 */
public enum MainTab {

    HOME(0, R.string.main_tab_home, R.drawable.main_tab_home_selector, HomeFragment.class),

    /**
     * The classroom tab opens ShopFragment; the label, icon and fragment class are set
     * independently of each other.
     */
    CLASSROOM(1, R.string.main_tab_classroom, R.drawable.main_tab_classroom_selector, ShopFragment.class),

    STUDY(2, R.string.main_tab_study, R.drawable.main_tab_study_selector, StudyFragment.class),

    ME(3, R.string.main_tab_me, R.drawable.main_tab_me_selector, MoreFragment.class);

    /**
     * Explicit index that matches the declaration position for each of the four constants;
     * reordering them without changing idx makes getIdx and ordinal() disagree.
     */
    private int idx;
    private int resName;
    private int resIcon;
    /**
     * Holds a class, not an instance; nothing here creates the Fragment.
     */
    private Class<?> clz;

    MainTab(int idx, int resName, int resIcon, Class<?> clz) {
        this.idx = idx;
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getIdx() {
        return idx;
    }

    /** Tab 文字的字符串资源 id */
    public int getResName() {
        return resName;
    }

    /** Tab 图标（选中/未选中 selector）的资源 id */
    public int getResIcon() {
        return resIcon;
    }

    /** Tab 对应的 Fragment 类 */
    public Class<?> getClz() {
        return clz;
    }
}
