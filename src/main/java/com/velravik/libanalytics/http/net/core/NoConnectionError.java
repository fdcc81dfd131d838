/*
 * NetworkError subtype for a missing connection; either constructor leaves networkResponse null.
 */
package com.velravik.libanalytics.http.net.core;

public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
