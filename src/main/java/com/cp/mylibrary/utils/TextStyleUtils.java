/*
 * Restyles Android text views in place: fake-bold text, a numeric money input, and one text built
 * from two separately colored parts. Every entry point returns at once when the view is null. Each
 * applyStyle, applyTextStyle, setStyledText, setColoredText, setLabelAndValue and applyStatusStyle
 * method forwards unchanged to setTextStyle, setMoneyInputStyle or setTwoColorText, so a change to
 * those three reaches every alias. Two-color text goes through colorSpan, which skips empty parts
 * and logs color strings that fail to parse.
 */
package com.cp.mylibrary.utils;

import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 文字样式。
 */
public class TextStyleUtils {

    /**
     * 文字加粗（中文也有效）。
     */
    public static void setTextStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        // Fake bold makes the paint thicken the strokes itself, so it works for fonts with no bold
        // face. The paint is changed directly, so invalidate is called to redraw with it.
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    public static void applyStyle(TextView textView) {
        setTextStyle(textView);
    }

    /**
     * 金额输入框：只能输入数字和小数点，文字加粗。
     */
    public static void setMoneyInputStyle(EditText editText) {
        if (editText == null) {
            return;
        }
        // With the number class, EditText's key listener accepts digits, and the decimal flag adds
        // one decimal point. Without the signed flag no minus sign is accepted.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setTextStyle(editText);
    }

    public static void applyStyle(EditText editText) {
        setMoneyInputStyle(editText);
    }

    /**
     * 两段文字接在一起显示，first 用 firstColor，second 用 secondColor（如 "#29a7e1"）。
     * null 按 "" 处理；颜色写错时那一段保持原色。
     */
    public static void setTwoColorText(TextView textView, String first, String second,
                                       String firstColor, String secondColor) {
        if (textView == null) {
            return;
        }
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        // Example: first "余额：" and second "100" give "余额：100". The first span covers 0 to 3 and
        // the second covers 3 to 6.
        SpannableStringBuilder sb = new SpannableStringBuilder(a + b);
        colorSpan(sb, 0, a.length(), firstColor);
        colorSpan(sb, a.length(), a.length() + b.length(), secondColor);
        textView.setText(sb);
    }

    private static void colorSpan(SpannableStringBuilder sb, int start, int end, String color) {
        // start >= end skips an empty part; for example, a null first gives 0 to 0, so no span is
        // set. A null or empty color leaves that part in the view's own text color.
        if (start >= end || StringUtils.isEmpty(color)) {
            return;
        }
        try {
            // trim lets " #29a7e1" parse. EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
            // edge of the part out of the color.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color.trim())), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalArgumentException e) {
            // Only this part stays uncolored. The other part is still colored, and the text is
            // still set.
            LogUtil.e(LogUtil.TAG, TextStyleUtils.class + " 颜色格式不对 " + color);
        }
    }

    /**
     * Same arguments and result as setTwoColorText, and so are the aliases below.
     */
    public static void applyTextStyle(TextView textView, String first, String second,
                                      String firstColor, String secondColor) {
        setTwoColorText(textView, first, second, firstColor, secondColor);
    }

    public static void setStyledText(TextView textView, String first, String second,
                                     String firstColor, String secondColor) {
        setTwoColorText(textView, first, second, firstColor, secondColor);
    }

    public static void setColoredText(TextView textView, String first, String second,
                                      String firstColor, String secondColor) {
        setTwoColorText(textView, first, second, firstColor, secondColor);
    }

    public static void setLabelAndValue(TextView textView, String first, String second,
                                        String firstColor, String secondColor) {
        setTwoColorText(textView, first, second, firstColor, secondColor);
    }

    public static void applyStatusStyle(TextView textView, String first, String second,
                                        String firstColor, String secondColor) {
        setTwoColorText(textView, first, second, firstColor, secondColor);
    }
}
