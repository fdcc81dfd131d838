/*
 * Resolves a base URL for a class from its Url annotation and returns DEFAULT_URL when the
 * annotation is absent. isAnnotationPresent separates an explicit URL from the fallback, and a
 * null class throws NullPointerException from either public method.
 */
package com.velravik.sdk.http.annotation;

public class UrlAnnotationParser {

    private static final String DEFAULT_URL = "http://default/default/";

    public static String getUrlString(Class<?> clazz) {
        return parserAnnotation(clazz);
    }


    public static boolean isAnnotationPresent(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        return clazz.isAnnotationPresent(Url.class);
    }

    private static String parserAnnotation(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        if (clazz.isAnnotationPresent(Url.class)) {
                Url url = clazz.getAnnotation(Url.class);
                if (url != null) {
                    return url.value();
                }
        }
        return DEFAULT_URL;
    }
}
