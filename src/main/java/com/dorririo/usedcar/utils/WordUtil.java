/*
 * Static text helpers for number display, letter checks, password and name validation, and joining
 * image addresses.
 */
package com.dorririo.usedcar.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 文字工具：数值显示、字母判断、密码与名称校验、图片地址拼接
 */
public class WordUtil {

    /**
     * 价格、里程（万）：至多两位小数，去掉末尾的0，如 12.50 → "12.5"；null为空串
     */
    public static String pointTo(Double value) {
        if (value == null)
            return "";
        // Rounds half up to two decimals, then strips trailing zeros. 12.345 gives "12.35", and
        // 12.50 gives "12.5". toPlainString keeps 100.00 as "100" instead of "1E+2".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 是否为英文字母
     */
    public static boolean isWord(String str) {
        // The whole string must match and needs at least one letter, so "" gives false.
        return str.matches("[a-zA-Z]+");
    }

    /**
     * 首字符的编码
     */
    public static int character2ASCII(String str) {
        // An empty string throws here. "A" gives 65.
        return str.charAt(0);
    }

    /**
     * 密码由6-12位字母或数字组成
     */
    public static boolean regexPass(String password) {
        // The whole string must match, so 5 or 13 characters, or any symbol, fail.
        return password.matches("[a-zA-Z0-9]{6,12}");
    }

    /**
     * 名称为汉字且最多不超过5个
     */
    public static boolean regexName(String name) {
        // Only characters in the common CJK range count. An empty string or a 6-character name
        // fails.
        return name.matches("[\\u4E00-\\u9FA5]{1,5}");
    }

    /**
     * 图片地址以","连接（服务器按","拆分）
     */
    public static String getImageStr(List<String> images) {
        // Joins the list with commas. An empty list gives "", and ["a","b"] gives "a,b".
        return TextUtils.join(",", images);
    }
}
