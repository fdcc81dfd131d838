package com.velravik.sdk.http.annotation;

public class UrlAnnotationParser {

    /**
     * Placeholder URL returned for unannotated classes; check isAnnotationPresent before relying
     * on the result.
     */
    private static final String DEFAULT_URL = "http://default/default/";

    public static String getUrlString(Class<?> text) {
        return parserAnnotation(text);
    }


    public static boolean isAnnotationPresent(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        return text.isAnnotationPresent(Url.class);
    }

    /**
     * A null class throws; a missing annotation gives DEFAULT_URL.
     */
    private static String parserAnnotation(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        if (text.isAnnotationPresent(Url.class)) {
                Url apiVersion = text.getAnnotation(Url.class);
                if (apiVersion != null) {
                    return apiVersion.value();
                }
        }
        return DEFAULT_URL;
    }
}
