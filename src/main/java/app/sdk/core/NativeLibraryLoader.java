/*
 * Declares one hook that loads a native library by name, throwing link or security errors.
 */
package app.sdk.core;

public interface NativeLibraryLoader {

    void loadLibrary(String libraryName) throws UnsatisfiedLinkError, SecurityException;
}
