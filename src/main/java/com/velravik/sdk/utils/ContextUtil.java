package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.Velravik;

/**
 * Gives SDK code the application context that Velravik.install() received.
 */
public class ContextUtil {

    private static final ContextUtil INSTANCE = new ContextUtil();

    private ContextUtil() {
    }

    public static ContextUtil get() {
        return INSTANCE;
    }

    /** The builder's context, or null before Velravik.install(). */
    public Context getContext() {
        return Velravik.get().getBuilder() == null ? null : Velravik.get().getBuilder().getContext();
    }
}
