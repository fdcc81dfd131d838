package com.solvodor.api;

/**
 * Loads the native libraries a component needs.
 */
public interface InitLibrary {

    void loadLibrary();
}
