/*
 * Read-only view of a message exposing a ByteString payload and an int version.
 */
package app.settings;

public interface PayloadOrBuilder extends

    com.google.protobuf.MessageLiteOrBuilder {

  com.google.protobuf.ByteString getPayload();

  int getVersion();
}
