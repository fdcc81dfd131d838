package app.settings;

/**
 * Read-only view shared by a header message and its builder.
 */
public interface HeaderOrBuilder extends
    k.h.e.c0 {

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
  k.h.e.g_2 getDataBytes();

  /**
   * @return The header.
   */
  HeaderInfo getHeader();
}
