/*
 * Gives ClickUtil.isFastDoubleClick another name and returns its result unchanged.
 */
package com.cp.mylibrary.utils;

/**
 * ClickUtil 的另一个名字。
 */
public class RepeatSubmitUtil {

    public static boolean isRepeat() {
        return ClickUtil.isFastDoubleClick();
    }
}
