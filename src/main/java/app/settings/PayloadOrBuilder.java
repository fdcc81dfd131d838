package app.settings;

public interface PayloadOrBuilder extends

    k.h.e.c0 {

  /**
   * Raw payload bytes.
   */
  k.h.e.g_2 getPayload();

  int getVersion();
}
