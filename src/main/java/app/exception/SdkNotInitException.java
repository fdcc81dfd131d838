package app.exception;

/**
 * Thrown when the event reporting is used before EventManager was set up in the application.
 */
public class SdkNotInitException extends RuntimeException {

    public SdkNotInitException(String message) {
        super(message);
    }
}
