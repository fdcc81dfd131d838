package com.velravik.libanalytics.http.net.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * An implementation of {@link ReflectionAccessor} that's compatible with Java version prior to 9.
 */
final class PreJava9ReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject ao) {
        // Turns off Java language access checks, so private fields, methods and constructors can
        // be used through reflection.
        ao.setAccessible(true);
    }
}
