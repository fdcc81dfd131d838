package com.velravik.sdk.http.annotation;

public class ApiVersionAnnotationParser {

    /**
     * Reads the API version from the annotation on the class and falls back to DEFAULT when it is
     * absent; a null class throws.
     */
    public static ApiVersion.Version getApiVersion(Class<?> text) {
        return parserAnnotaion(text);
    }

    private static ApiVersion.Version parserAnnotaion(Class<?> text) {
        if (text == null) {
            throw new NullPointerException("class is null");
        }
        if (text.isAnnotationPresent(ApiVersion.class)) {
            ApiVersion apiVersion = text.getAnnotation(ApiVersion.class);
            if (apiVersion != null) {
                return apiVersion.value();
            }
        }
        return ApiVersion.Version.DEFAULT;
    }
}
