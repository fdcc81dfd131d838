/*
 * Offers an extension registration hook; its body registers nothing with the registry passed in.
 */
package app.settings;

public final class ReportRegistry {
  private ReportRegistry() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
