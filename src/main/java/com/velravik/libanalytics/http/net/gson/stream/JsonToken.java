package com.velravik.libanalytics.http.net.gson.stream;

/**
 * A structure, name or value type in a JSON-encoded string.
 *
 */
public enum JsonToken {

  /**
   * The opening of a JSON array. Written using {@link com.velravik.libanalytics.http.net.gson.stream.JsonWriter#beginArray}
   * and read using {@link com.velravik.libanalytics.http.net.gson.stream.JsonReader#beginArray}.
   */
  BEGIN_ARRAY,

  /**
   * The closing of a JSON array. Written using {@link com.velravik.libanalytics.http.net.gson.stream.JsonWriter#endArray}
   * and read using {@link com.velravik.libanalytics.http.net.gson.stream.JsonReader#endArray}.
   */
  END_ARRAY,

  /**
   * The opening of a JSON object. Written using {@link com.velravik.libanalytics.http.net.gson.stream.JsonWriter#beginObject}
   * and read using {@link com.velravik.libanalytics.http.net.gson.stream.JsonReader#beginObject}.
   */
  BEGIN_OBJECT,

  /**
   * The closing of a JSON object. Written using {@link
   * com.velravik.libanalytics.http.net.gson.stream.JsonWriter#endObject} and read using {@link
   * com.velravik.libanalytics.http.net.gson.stream.JsonReader#endObject}.
   */
  END_OBJECT,

  /**
   * A JSON property name. Within objects, tokens alternate between names and their values. Written
   * using {@link com.velravik.libanalytics.http.net.gson.stream.JsonWriter#name} and read using {@link
   * com.velravik.libanalytics.http.net.gson.stream.JsonReader#nextName}
   */
  NAME,

  /**
   * A JSON string.
   */
  STRING,

  /**
   * A JSON number represented in this API by a Java {@code double}, {@code long}, or {@code int}.
   */
  NUMBER,

  /**
   * A JSON {@code true} or {@code false}.
   */
  BOOLEAN,

  /**
   * A JSON {@code null}.
   */
  NULL,

  /**
   * The end of the JSON stream. This sentinel value is returned by {@link
   * com.velravik.libanalytics.http.net.gson.stream.JsonReader#peek()} to signal that the JSON-encoded value has no more
   * tokens.
   */
  END_DOCUMENT
}
