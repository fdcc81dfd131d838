/*
 * Getters implemented by both VersionedParams2 and its builder: whether params is set, params
 * itself, and version.
 */
package app.settings;

public interface VersionedParamsOrBuilder extends

    k.h.e.c0 {

  boolean hasParams();
  Params getParams();

  int getVersion();
}
