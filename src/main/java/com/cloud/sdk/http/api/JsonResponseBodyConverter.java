/*
 * Decodes a response body only when its envelope reports success, and otherwise raises
 * PlatformApiError after broadcasting token expiry or forced logout for the matching codes. The
 * body is read once into a string, parsed as BaseResponse to check the code, then parsed again
 * with the target adapter.
 */
package com.cloud.sdk.http.api;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.throwable.PlatformApiError;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import auth.token.TokenExpiry;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        // The whole body is read into memory because it is parsed twice and a ResponseBody stream
        // can be consumed only once.
        String bodyString = value.string();

        try {
            BaseResponse response = gson.fromJson(bodyString, BaseResponse.class);
            // Code 0 means success; any other code ends in the throw below.
            if (response.getCode() == 0) {
                return adapter.fromJson(bodyString);
            }

            // Token expiry is tested first, so a code matching both tests sends only the
            // token-expired broadcast.
            if (TokenExpiry.isTokenExpiredCode(response.getCode())) {
                TokenExpiry.broadcastTokenExpired();
            } else if (ForceLogoutUtil.isForceLogout(response.getCode())) {
                ForceLogoutUtil.sentForceLogoutBroadcast();
            }
            throw new PlatformApiError(response.getCode());

        } finally {
            // Closes the body on success, on an API error and on a parse failure.
            value.close();
        }
    }
}
