/*
 * Each public method reads its text operands through decimal, computes with BigDecimal and returns
 * toPlainString so no exponent form appears, e.g. "1e3" minus "1" gives "999".
 */
package com.cp.mylibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：用 BigDecimal 按十进制算，避免 double 的误差。文本转不成数字时按 0 算。
 */
public class NumberUtils {

    /**
     * Blank, null or unparsable text all become ZERO, so subtract("abc", "5") gives "-5" rather
     * than failing.
     */
    private static BigDecimal decimal(String value) {
        if (StringUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * a - b
     */
    public static String subtract(String a, String b) {
        return decimal(a).subtract(decimal(b)).toPlainString();
    }

    /**
     * a * b
     */
    public static String multiply(String a, String b) {
        // The product keeps the sum of the operand scales, e.g. "1.10" times "2" gives "2.20".
        return decimal(a).multiply(decimal(b)).toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数，如 round("79.205", 2) 为 "79.21"。
     */
    public static String round(String value, int scale) {
        return decimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数（按 value 的十进制文本计算）。
     */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Double.toString gives the short decimal text, so 2.675 rounds to 2.68; building from the
        // raw double would see 2.67499... and give 2.67. NaN and infinity are returned unchanged
        // because BigDecimal cannot hold them.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
