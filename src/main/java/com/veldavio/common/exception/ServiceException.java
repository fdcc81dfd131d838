package com.veldavio.common.exception;

/**
 * A request that reached the server but failed there; the message is shown to the user.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
