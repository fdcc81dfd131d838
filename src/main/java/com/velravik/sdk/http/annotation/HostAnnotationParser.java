package com.velravik.sdk.http.annotation;

/**
 * 获取Host的annotationParser class
 */
public class HostAnnotationParser {

    /**
     * Used whenever a class carries no Host annotation.
     */
    private static final String DEFAULT_HOST = "video-cms.cloud.example";

    public static String getHostString(Class<?> text) {
        return parserAnnotation(text);
    }


    /**
     * Lets a caller tell an explicit Host apart from the default, since getHostString never
     * returns null for an unannotated class.
     */
    public static boolean isAnnotationPresent(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        return text.isAnnotationPresent(Host.class);
    }

    /**
     * A null class throws rather than quietly getting the default host.
     */
    private static String parserAnnotation(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        if (text.isAnnotationPresent(Host.class)) {
                Host apiVersion = text.getAnnotation(Host.class);
                if (apiVersion != null) {
                    return apiVersion.value();
                }
        }
        return DEFAULT_HOST;
    }
}
