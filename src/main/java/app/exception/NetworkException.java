package app.exception;

/**
 * Checked exception for connectivity failures; ApiClient emits it when no network is present.
 */
public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
