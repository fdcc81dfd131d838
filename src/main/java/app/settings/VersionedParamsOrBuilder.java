package app.settings;

public interface VersionedParamsOrBuilder extends

    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * True only when params was set; getParams still returns a default when it was not.
   */
  boolean hasParams();
  Params getParams();

  int getVersion();
}
