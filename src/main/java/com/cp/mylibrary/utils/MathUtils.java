/*
 * Forwards subtraction, multiplication and rounding of decimal text to NumberUtils, so results,
 * including unparsable text counted as zero, match it.
 */
package com.cp.mylibrary.utils;

/**
 * NumberUtils 的另一个名字。
 */
public class MathUtils {

    public static String subtract(String a, String b) {
        return NumberUtils.subtract(a, b);
    }

    public static String multiply(String a, String b) {
        return NumberUtils.multiply(a, b);
    }

    public static String round(String value, int scale) {
        return NumberUtils.round(value, scale);
    }
}
