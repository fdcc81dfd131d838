/*
 * Resolves the host for a class from its Host annotation and falls back to DEFAULT_HOST when the
 * annotation is absent. isAnnotationPresent lets a caller tell an explicit host from that
 * fallback. Both public methods throw NullPointerException on a null class.
 */
package com.velravik.sdk.http.annotation;

/**
 * 获取Host的annotationParser class
 */
public class HostAnnotationParser {

    /**
     * Returned for any class without a Host annotation.
     */
    private static final String DEFAULT_HOST = "video-cms.cloud.example";

    public static String getHostString(Class<?> clazz) {
        return parserAnnotation(clazz);
    }


    public static boolean isAnnotationPresent(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        return clazz.isAnnotationPresent(Host.class);
    }

    private static String parserAnnotation(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        if (clazz.isAnnotationPresent(Host.class)) {
                Host host = clazz.getAnnotation(Host.class);
                if (host != null) {
                    return host.value();
                }
        }
        return DEFAULT_HOST;
    }
}
