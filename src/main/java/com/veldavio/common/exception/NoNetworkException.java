package com.veldavio.common.exception;

/**
 * Thrown before a request when the phone has no usable network connection.
 */
public class NoNetworkException extends Exception {

    public NoNetworkException(String message) {
        super(message);
    }
}
