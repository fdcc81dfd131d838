/*
 * Throwable that ends the DNS query stream when no query URL produced a result.
 */
package app.dns;

public class DnsParseFailedException extends Throwable {
    public DnsParseFailedException(String message) {
        super(message);
    }

    public DnsParseFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
