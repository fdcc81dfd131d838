package com.velravik.sdk.http.annotation;

/**
 * 获取Port的annotationParser class
 */
public class PortAnnotationParser {

    public static int getPort(Class<?> text) {
        return parserAnnotation(text);
    }


    /**
     * Needed to tell an explicit Port of 8080 apart from the fallback, because getPort returns the
     * same number for both.
     */
    public static boolean isAnnotationPresent(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        return text.isAnnotationPresent(Port.class);
    }

    private static int parserAnnotation(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        if (text.isAnnotationPresent(Port.class)) {
            Port apiVersion = text.getAnnotation(Port.class);
            if (apiVersion != null) {
                return apiVersion.value();
            }
        }

        // Port used when the class has no Port annotation.
        return 8080;
    }
}
