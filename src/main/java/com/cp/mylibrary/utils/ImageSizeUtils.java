/*
 * Computes a width ratio as a decimal rounded to a chosen number of places, for scaling images by
 * width.
 */
package com.cp.mylibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图片按宽度缩放的计算。
 */
public class ImageSizeUtils {

    /**
     * 缩放比例 width / baseWidth，四舍五入保留 scale 位小数。baseWidth 不大于 0 时为 1。
     */
    public static double calculateScale(int width, double baseWidth, int scale) {
        if (baseWidth <= 0) {
            return 1;
        }
        // Dividing with a fixed scale avoids the exception for endless decimals, e.g. 1080 / 750
        // at scale 2 gives 1.44.
        return BigDecimal.valueOf(width).divide(BigDecimal.valueOf(baseWidth), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
