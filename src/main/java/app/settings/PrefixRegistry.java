/*
 * Offers an extension registration hook whose body leaves the given registry unchanged.
 */
package app.settings;

public final class PrefixRegistry {
  private PrefixRegistry() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
