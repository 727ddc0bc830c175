package com.jaldatec.medical.Utils;

public class RegexUtils {

    /**
     * Mainland China mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobilePhoneNumber(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    /**
     * Mainland China resident ID: 18 characters (6-digit area, yyyyMMdd birth date, 3-digit
     * sequence, check digit or X) or the older 15 digits (yyMMdd birth date).
     */
    public static boolean isIdCard(String s) {
        return s.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]")
                || s.matches("[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}");
    }
}
