package com.velravik.sdk.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 当前系统语言
 */
public class LanguageUtil {

    /**
     * 系统语言代码，如 "zh"、"en"
     */
    public static String getCurrentSystemLanguage( Context context ) {
        Locale locale;
        if( context != null ) {
            locale = context.getResources().getConfiguration().locale;
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }
}
