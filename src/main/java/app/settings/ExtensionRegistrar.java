package app.settings;

public final class ExtensionRegistrar {
	private ExtensionRegistrar() {
	}

	/**
	 * Registers nothing; the registry is left unchanged.
	 */
	public static void registerAllExtensions(k.h.e.n_2 registry) {
	}
}
