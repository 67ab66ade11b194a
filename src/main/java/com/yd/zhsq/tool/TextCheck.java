/*
 * Field validators built on isNull and isWrong. Blank text gets the empty message; otherwise the
 * trimmed text must fully match a pattern. Each check stops at the first failure, so a call shows
 * at most one toast.
 */
package com.yd.zhsq.tool;

import android.content.Context;
import android.widget.EditText;

/**
 * 输入检查: 输入有误时提示原因并返回true
 */
public class TextCheck {
    /**
     * Eleven digits starting with 1: 13800000001 passes, while 1380000 fails as too short.
     */
    private static final String PHONE = "1\\d{10}";
    /**
     * 2 to 20 characters, each an ASCII letter, digit or underscore, or a CJK ideograph from
     * U+4E00 to U+9FA5.
     */
    private static final String USER_NAME = "[\\w\\u4e00-\\u9fa5]{2,20}";

    public static boolean isNull(Context context, EditText editText, String msg) {
        if (editText.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort(context, msg);
            return true;
        }
        return false;
    }

    private static boolean isWrong(Context context, EditText editText, String regex, String empty, String wrong) {
        if (isNull(context, editText, empty)) return true;
        // matches must fit the whole trimmed string, so spaces around the value are tolerated but
        // spaces inside it fail.
        if (!editText.getText().toString().trim().matches(regex)) {
            ToastUtil.showShort(context, wrong);
            return true;
        }
        return false;
    }

    public static boolean checkUserName(Context context, EditText editText) {
        return isWrong(context, editText, USER_NAME, "请输入用户名", "用户名格式不正确");
    }

    public static boolean checkPhone(Context context, EditText editText) {
        return isWrong(context, editText, PHONE, "请输入手机号", "手机号格式不正确");
    }

    /**
     * Reuses the user name pattern, which also accepts an 11-digit phone number because digits
     * fall under \w.
     */
    public static boolean checkNameOrPhone(Context context, EditText editText) {
        return isWrong(context, editText, USER_NAME, "请输入用户名或手机号", "用户名或手机号格式不正确");
    }

    public static boolean checkPassWord(Context context, EditText password, EditText passwordTwo) {
        // Blank fields are caught first; the comparison uses the untrimmed text, so "abc " and
        // "abc" do not match.
        if (isNull(context, password, "请输入密码") || isNull(context, passwordTwo, "请再次输入密码")) return true;
        if (!password.getText().toString().equals(passwordTwo.getText().toString())) {
            ToastUtil.showShort(context, "两次输入的密码不一致");
            return true;
        }
        return false;
    }
}
