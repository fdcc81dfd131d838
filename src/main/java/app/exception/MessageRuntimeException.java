/*
 * Unchecked exception that also keeps its message in msg; the no-argument constructor leaves msg
 * null.
 */
package app.exception;

public class MessageRuntimeException extends RuntimeException {

    private String msg;

    public MessageRuntimeException() {
    }

    public String getMsg() {
        return msg;
    }

    public MessageRuntimeException(String msg) {
        super(msg);
        this.msg = msg;
    }
}
