/*
 * Serialises a request object to a UTF-8 JSON request body, using the Gson adapter chosen by
 * JsonConverterFactory.
 */
package com.cloud.sdk.http.api;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body gets this content type, whatever the type of the value.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        // newJsonWriter applies this Gson instance's settings, such as null serialisation and HTML
        // escaping, to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer chain into the buffer; reading the buffer earlier could miss
        // bytes still held by the OutputStreamWriter.
        jsonWriter.close();
        // A ByteString body has a known length and can be written again.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
