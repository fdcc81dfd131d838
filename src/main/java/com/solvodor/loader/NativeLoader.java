package com.solvodor.loader;

import com.solvodor.api.InitLibrary;

/**
 * Holds the app's library loader; when none is set, callers load the libraries themselves.
 */
public class NativeLoader {

    private static volatile InitLibrary sLoader;

    public static InitLibrary getLoader() {
        return sLoader;
    }

    public static void setLoader(InitLibrary loader) {
        sLoader = loader;
    }
}
