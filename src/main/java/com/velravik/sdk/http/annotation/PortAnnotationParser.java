/*
 * Resolves a port for a class from its Port annotation and returns 8080 when none is present.
 * isAnnotationPresent lets a caller tell an annotated port from that default, and either public
 * method throws NullPointerException on a null class.
 */
package com.velravik.sdk.http.annotation;

/**
 * 获取Port的annotationParser class
 */
public class PortAnnotationParser {

    public static int getPort(Class<?> clazz) {
        return parserAnnotation(clazz);
    }


    public static boolean isAnnotationPresent(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        return clazz.isAnnotationPresent(Port.class);
    }

    private static int parserAnnotation(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        if (clazz.isAnnotationPresent(Port.class)) {
            Port port = clazz.getAnnotation(Port.class);
            if (port != null) {
                return port.value();
            }
        }

        return 8080;
    }
}
