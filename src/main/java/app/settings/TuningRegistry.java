package app.settings;

public final class TuningRegistry {
  private TuningRegistry() {}
  /**
   * Tuning declares no extensions, so registering adds nothing.
   */
  public static void registerAllExtensions(
      k.h.e.n_2 registry) {
  }
}
