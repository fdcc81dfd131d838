/*
 * Reads the ApiVersion annotation from a class, returning its value or DEFAULT when it is absent;
 * a null class throws NullPointerException.
 */
package com.velravik.sdk.http.annotation;

public class ApiVersionAnnotationParser {

    public static ApiVersion.Version getApiVersion(Class<?> clazz) {
        return parserAnnotaion(clazz);
    }

    private static ApiVersion.Version parserAnnotaion(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException("class is null");
        }
        // ApiVersion is not marked @Inherited, so a subclass of an annotated class falls through
        // to DEFAULT.
        if (clazz.isAnnotationPresent(ApiVersion.class)) {
            ApiVersion apiVersion = clazz.getAnnotation(ApiVersion.class);
            if (apiVersion != null) {
                return apiVersion.value();
            }
        }
        return ApiVersion.Version.DEFAULT;
    }
}
