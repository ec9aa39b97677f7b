/*
 * Static string checks: blank detection and an anchored 11-digit mobile pattern.
 */
package com.talvitra.client.activitys.Tools;

import java.util.regex.Pattern;

/**
 * 字符串判空和手机号校验
 */
public class StringUtils {

    /**
     * A leading 1, then a digit from 3 to 9, then nine more digits; 12345678901 fails on its
     * second digit.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11位大陆手机号，例如13912345678
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
