/*
 * Offers an extension registration hook whose body does nothing with the supplied registry.
 */
package app.settings;

public final class StatusRegistry {
  private StatusRegistry() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
