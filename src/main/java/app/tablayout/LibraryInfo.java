/*
 * Build constants for this library: version name and code, release build type, an empty flavor,
 * debugging off, and its package name.
 */
package app.tablayout;

public final class LibraryInfo {
    public static final String VERSION_NAME = "2.1.2";
    public static final int VERSION_CODE = 212;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.flyco.tablayout";
}
