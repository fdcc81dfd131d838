/*
 * Checked exception with message-only and message-plus-cause constructors, both passed to
 * Exception.
 */
package app.exception;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
