/*
 * Subclass of NoNetworkException; its superclass takes only a message, so the two-argument
 * constructor attaches the cause through initCause.
 */
package app.exception;

import com.veldavio.common.exception.NoNetworkException;

public class NetworkException extends NoNetworkException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
