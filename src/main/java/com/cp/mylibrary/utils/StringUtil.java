/*
 * Forwards emptiness checks and text slicing to StringUtils with the arguments unchanged.
 */
package com.cp.mylibrary.utils;

/**
 * StringUtils 的另一个名字。
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static String substringBetween(String open, String close, String str) {
        return StringUtils.substringBetween(open, close, str);
    }

    /**
     * Maps to the tag form of StringUtils.substring, where end is an absolute index; substring
     * below maps to the start-and-length form.
     */
    public static String substringFrom(String tag, int end, String str) {
        return StringUtils.substring(tag, end, str);
    }

    public static String substring(int start, int length, String str) {
        return StringUtils.substring(start, length, str);
    }
}
