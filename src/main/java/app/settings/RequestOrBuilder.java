package app.settings;

public interface RequestOrBuilder extends

    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Whether the request is enabled.
   */
  boolean isEnabled();

  int getVersion();

  com.google.protobuf.ByteString getPayload();

  Envelope2 getHeader();
}
