package app.settings;

public interface VersionOrBuilder extends

    k.h.e.c0 {

  /**
   * Version number of the message.
   */
  int getVersion();
}
