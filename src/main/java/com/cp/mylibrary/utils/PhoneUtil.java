/*
 * Forwards the phone check to CheckUtils.checkPhone and returns its result unchanged.
 */
package com.cp.mylibrary.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * CheckUtils 的另一个名字。
 */
public class PhoneUtil {

    public static boolean checkPhone(Context context, EditText editText) {
        return CheckUtils.checkPhone(context, editText);
    }
}
