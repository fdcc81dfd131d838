/*
 * Registers no extensions; registerAllExtensions leaves the registry unchanged.
 */
package app.settings;

public final class TuningRegistry {
  private TuningRegistry() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
