package com.bradalio.ste.utils;

import java.util.regex.Pattern;

public class MyUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isStringEmpty(String s) {
        return s == null || s.equals("");
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
