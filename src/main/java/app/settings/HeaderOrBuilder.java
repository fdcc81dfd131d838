package app.settings;

/**
 * Read-only view shared by a header message and its builder.
 */
public interface HeaderOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The version.
   */
  int getVersion();

  /**
   * @return The flags.
   */
  int getFlags();

  /**
   * @return The kind.
   */
  Kind getKind();

  /**
   * @return The data.
   */
  com.google.protobuf.ByteString getDataBytes();

  /**
   * @return The header.
   */
  HeaderInfo getHeader();
}
