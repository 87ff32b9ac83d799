/*
 * matches needs the whole string to be six digits: "123456" passes, "1234567" fails.
 */
package com.valdeza.lib.util;

/**
 * 输入校验
 */
public class VerificationUtil {

    /**
     * 支付密码为6位数字
     */
    public static boolean validePayPassword(String password) {
        return password != null && password.matches("\\d{6}");
    }
}
