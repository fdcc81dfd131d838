/*
 * Throwable used to carry a successful DNS parse result through the stream's error channel to the
 * handler in DnsManager, which reads it back with getResult.
 */
package app.dns;

import com.velravik.sdk.dns.DnsParseResult;

public class DnsParseSuccessException extends Throwable {
    private DnsParseResult result;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        this.result = result;
    }

    public DnsParseResult getResult() {
        return result;
    }

    public DnsParseSuccessException(String message, DnsParseResult result, String detail, Throwable cause) {
        super(message, cause);
        this.result = result;
    }
}
