/*
 * Gson deserializer for Integer that never fails. It tries getAsInt, and any exception, for
 * example on "abc" or an object, leaves the result at 0.
 */
package com.velravik.libanalytics.http.net.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IntegerAdapter implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Integer value = 0;
        try {
            value = json.getAsInt();
        } catch (Exception e) {
            // values that are not integers fall back to 0
        }
        return value;
    }
}
