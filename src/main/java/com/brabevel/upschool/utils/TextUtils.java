package com.brabevel.upschool.utils;

import com.brabevel.upschool.utils.http.ApiException;

import java.util.regex.Pattern;

/**
 * Form checks and error texts of the upschool login and registration.
 */
public class TextUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** Passwords are 6 to 50 characters without spaces. */
    public static boolean validatePassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 50
                && !password.contains(" ");
    }

    /** The text to show for a failed request. */
    public static String getErrorMessage(Throwable e) {
        if (e instanceof ApiException && e.getMessage() != null) {
            return e.getMessage();
        }
        return ApiException.networkError().getMessage();
    }
}
