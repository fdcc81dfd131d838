/*
 * Checked exception whose message and optional cause are passed straight to Exception.
 */
package app.exception;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);

    }

    public DataException(String message, Throwable cause) {
        super(message, cause);

    }


}
