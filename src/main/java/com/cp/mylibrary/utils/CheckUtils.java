package com.cp.mylibrary.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * 输入检查。
 */
public class CheckUtils {

    /**
     * 检查输入框里的手机号：为空或格式不对时提示并让输入框取得焦点，返回 false；正确时返回 true。
     */
    public static boolean checkPhone(Context context, EditText editText) {
        String phone = editText.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(context, "请输入手机号");
            editText.requestFocus();
            return false;
        }
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.showLongToast(context, "请输入正确的手机号");
            editText.requestFocus();
            return false;
        }
        return true;
    }
}
