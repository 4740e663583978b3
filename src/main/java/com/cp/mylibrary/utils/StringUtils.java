package com.cp.mylibrary.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具：判空、转数字、校验手机号和邮箱、按标记截取。
 * 同一种功能有几个名字的，完整实现写在一个方法里，其余名字一行转给它。
 */
public class StringUtils {

    /**
     * Requires exactly eleven digits from the leading 1 to the end.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * null、"" 或只有空白字符（空格、制表、换行）时为空。
     */
    public static boolean isEmpty(String str) {
        // trim only removes characters up to U+0020, so text made of full-width spaces is not
        // treated as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isBlank(String str) {
        return isEmpty(str);
    }

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。
     */
    public static boolean isMobileNumber(String str) {
        // Input is trimmed before matching, so surrounding spaces are accepted while any non-digit
        // inside fails.
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isMobile(String str) {
        return isMobileNumber(str);
    }

    public static boolean isPhoneNumber(String str) {
        return isMobileNumber(str);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    // ---------------- 转数字，转不了时为 0 ----------------

    public static double toDouble(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            // Double.parseDouble also accepts forms such as "1e3" and "NaN", which come back as
            // those numbers rather than 0.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(Object obj) {
        // Works on any object's toString, so an Integer 5 and the text "5" both give 5.0.
        return obj == null ? 0 : toDouble(obj.toString());
    }

    /**
     * 整数；带小数的数字去掉小数部分（"12.8" 为 12）。
     */
    public static int toInt(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return (int) toDouble(str);
        }
    }

    public static int toInt(Object obj) {
        return obj == null ? 0 : toInt(obj.toString());
    }

    public static int parseInt(String str) {
        return toInt(str);
    }

    /**
     * 状态码文本转成整数，用于 switch。
     */
    public static int parseStatusCode(String str) {
        // Non-numeric text gives 0, so a switch on the result goes to whatever case or default
        // handles 0.
        return toInt(str);
    }

    /**
     * 对象的文本转成整数（如时长字段），同 toInt(Object)。
     */
    public static int toText(Object obj) {
        return toInt(obj);
    }

    public static long toLong(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            // Same fallback as toInt: "3.9" gives 3 and out-of-range values clamp to the long
            // limits.
            return (long) toDouble(str);
        }
    }

    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    public static float parseFloat(String str) {
        return toFloat(str);
    }

    /**
     * 数字比较用，同 toDouble。
     */
    public static double toNumber(String str) {
        return toDouble(str);
    }

    // ---------------- 截取 ----------------

    /**
     * 从 open 出现处（含 open 本身）截到其后第一个 close 之前（不含 close）。
     * 例：substringBetween("title=", "&content=", "a?title=x&content=y") 为 "title=x"。
     * 找不到 open 时为 ""；open 之后找不到 close 时截到末尾。
     */
    public static String substringBetween(String open, String close, String str) {
        // A null close is allowed and means slicing to the end.
        if (str == null || open == null) {
            return "";
        }
        int start = str.indexOf(open);
        if (start < 0) {
            return "";
        }
        // The search for close starts after open ends, so a close overlapping open is not matched.
        // In the example, open is at 2, the search starts at 8, close is found at 9, giving
        // substring(2, 9).
        int end = close == null ? -1 : str.indexOf(close, start + open.length());
        if (end < 0) {
            end = str.length();
        }
        return str.substring(start, end);
    }

    public static String subStringBetween(String open, String close, String str) {
        return substringBetween(open, close, str);
    }

    public static String subBetween(String open, String close, String str) {
        return substringBetween(open, close, str);
    }

    public static String extractBetween(String open, String close, String str) {
        return substringBetween(open, close, str);
    }

    /**
     * 从 tag 出现处（含 tag 本身）截到下标 end（不含）。end 超出长度时截到末尾。
     * 找不到 tag 或 tag 位置不在 end 之前时为 ""。
     */
    public static String substring(String tag, int end, String str) {
        if (str == null || tag == null) {
            return "";
        }
        int start = str.indexOf(tag);
        // end is capped at the length, but a negative end stays negative and makes the start check
        // fail. Example: "abcdef" with tag "cd" and end 10 gives start 2, end 6, so "cdef"; end 1
        // gives "".
        end = Math.min(end, str.length());
        if (start < 0 || start > end) {
            return "";
        }
        return str.substring(start, end);
    }

    public static String subStringFrom(String tag, int end, String str) {
        return substring(tag, end, str);
    }

    public static String subStringToIndex(String tag, int end, String str) {
        return substring(tag, end, str);
    }

    public static String subStringUntil(String tag, int end, String str) {
        return substring(tag, end, str);
    }

    public static String substringFromTag(String tag, int end, String str) {
        return substring(tag, end, str);
    }

    public static String subFrom(String tag, int end, String str) {
        return substring(tag, end, str);
    }

    public static String extractSubstring(String tag, int end, String str) {
        return substring(tag, end, str);
    }

    /**
     * 从下标 start 起截 length 个字符，超出范围的部分不截。
     * 例：substring(url.length() - 4, 4, url) 为 url 的最后 4 个字符。
     */
    public static String substring(int start, int length, String str) {
        if (str == null) {
            return "";
        }
        // A negative start moves to 0 and a negative length counts as 0. Example: for "ab",
        // substring(-2, 4, str) starts at 0 and ends at min(2, 4), giving "ab", so text shorter
        // than four characters comes back whole.
        start = Math.max(0, start);
        int end = Math.min(str.length(), start + Math.max(0, length));
        if (start >= end) {
            return "";
        }
        return str.substring(start, end);
    }

    public static String subStringByIndex(int start, int length, String str) {
        return substring(start, length, str);
    }

    public static String substringByLength(int start, int length, String str) {
        return substring(start, length, str);
    }

    public static String subString(int start, int length, String str) {
        return substring(start, length, str);
    }
}
