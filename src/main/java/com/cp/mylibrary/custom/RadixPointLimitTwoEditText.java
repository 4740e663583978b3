/*
 * An EditText with an extra input filter that rejects any edit leaving more than two digits after
 * the decimal point or more than one point.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：小数点后最多两位。
 */
public class RadixPointLimitTwoEditText extends EditText {

    public RadixPointLimitTwoEditText(Context context) {
        super(context);
        init();
    }

    public RadixPointLimitTwoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadixPointLimitTwoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Appends to the existing filters instead of replacing them, so filters set from XML, such
        // as a maximum length, still apply.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Rebuilds the text as it would read after the edit. For "12.34" with "5" typed at
                // the end this gives "12.345": the point is at index 2, so there are 6 - 2 - 1 = 3
                // decimals and the edit is rejected.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.length() - dot - 1 > 2 || result.indexOf('.', dot + 1) >= 0)) {
                    // 小数超过两位（或多个小数点）时不接受这次输入
                    return dest.subSequence(dstart, dend);
                }
                // null accepts the edit as typed. The branch above returns the text being
                // replaced, which leaves the field unchanged.
                return null;
            }
        };
        setFilters(filters);
    }
}
