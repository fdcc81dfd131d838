package app.settings;

/**
 * Holds no extensions; the registration method does nothing.
 */
public final class ReportRegistry {
  private ReportRegistry() {}
  public static void registerAllExtensions(
      k.h.e.n_2 registry) {
  }
}
