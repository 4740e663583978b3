/*
 * Maps integer page codes to fragment classes, with one entry: code 2 for
 * GoGaoGongYinShangFragment. Both lookups scan values() in order and return the first entry whose
 * code equals the argument, or null when none does. For example, getPageByValue(2) returns
 * FUNDLIST_FRAGMENT and getPageByValue(3) returns null. getPageByValue also logs the entry count
 * and each code it checks.
 */
package com.dordano.app.domian;

import com.dordano.app.fragment.GoGaoGongYinShangFragment;
import com.cp.mylibrary.utils.LogUtil;

public enum SimpleBackPage {
    FUNDLIST_FRAGMENT(2, GoGaoGongYinShangFragment.class);

    private Class<?> clazz;

    private int value;

    SimpleBackPage(int value, Class<?> clazz) {
        this.clazz = clazz;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getClazz() {
        return clazz;
    }


    public static Class<?> getPageByValueClass(int value) {
        for (SimpleBackPage p : SimpleBackPage.values()) {
            if (p.getValue() == value) {
                return p.getClazz();
            }
        }
        return null;
    }
    public static SimpleBackPage getPageByValue(int value) {
        LogUtil.log(LogUtil.TAG, SimpleBackPage.class + " values().length  " + SimpleBackPage.values().length +"  go go ,"+value);
        for (SimpleBackPage p : SimpleBackPage.values()) {
            LogUtil.log(LogUtil.TAG, SimpleBackPage.class + " p.getValue()  " +  p.getValue());
            if (p.getValue() == value) {
                return p;
            }
        }
        return null;
    }
}
