/*
 * Declares a single getter returning an int version, extending MessageLiteOrBuilder.
 */
package app.settings;

public interface VersionOrBuilder extends

    com.google.protobuf.MessageLiteOrBuilder {

  int getVersion();
}
