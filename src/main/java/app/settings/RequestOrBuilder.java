/*
 * Declares read-only accessors for an enabled flag, an int version, a payload and an Envelope2
 * header.
 */
package app.settings;

public interface RequestOrBuilder extends

    k.h.e.c0 {

  boolean isEnabled();

  int getVersion();

  k.h.e.g_2 getPayload();

  Envelope2 getHeader();
}
