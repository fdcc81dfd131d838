package app.settings;

/**
 * Read-only view of a Token: its version and the token bytes.
 */
public interface TokenOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getVersion();

  com.google.protobuf.ByteString getTokenBytes();
}
