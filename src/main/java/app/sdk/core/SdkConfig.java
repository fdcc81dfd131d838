/*
 * Fixed build constants for the SDK library: package name, version name and code, build type,
 * debug switch and empty default.
 */
package app.sdk.core;

public final class SdkConfig {

    public static final String PACKAGE_NAME = "com.vistapano.lib";
    public static final String VERSION_NAME = "1.1.0";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2;
    public static final boolean DEBUG = false;
    public static final String EMPTY_VALUE = "";
}
