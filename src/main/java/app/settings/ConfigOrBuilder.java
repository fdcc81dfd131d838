package app.settings;

/**
 * This is a read-only view. hasParams reports whether params is present.
 */
public interface ConfigOrBuilder extends
    k.h.e.c0 {

  /**
   * @return The version.
   */
  int getVersion();

  /**
   * @return Whether the params field is set.
   */
  boolean hasParams();
  /**
   * @return The params.
   */
  Digest getParams();
}
