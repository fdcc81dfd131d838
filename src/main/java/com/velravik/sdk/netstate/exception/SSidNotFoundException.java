package com.velravik.sdk.netstate.exception;

/**
 * The Wi-Fi network is not among the ones saved on the phone.
 */
public class SSidNotFoundException extends Exception {

    public SSidNotFoundException(String message) {
        super(message);
    }
}
