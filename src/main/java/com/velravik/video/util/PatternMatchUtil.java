package com.velravik.video.util;

import java.util.regex.Pattern;

/**
 * Pattern checks for account input.
 */
public class PatternMatchUtil {
    private static final Pattern NUMBER = Pattern.compile("[0-9]+");

    /** True when the text is digits only (a phone number), false for null or empty. */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }
}
