/*
 * Registers nothing: registerAllExtensions leaves the passed registry untouched.
 */
package app.settings;

public final class ExtensionRegistrar {
	private ExtensionRegistrar() {
	}

	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
	}
}
