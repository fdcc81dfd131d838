package com.velravik.sdk.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning SDK beans into JSON and back.
 */
public class Json {

    private static final Json INSTANCE = new Json();

    private final Gson gson = new Gson();

    private Json() {
    }

    public static Json get() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
