/*
 * Error for a response that could not be parsed. It holds either the response or the cause, and
 * networkResponse is null when a cause is given.
 */
package com.velravik.libanalytics.http.net.core;

import com.android.volley.NetworkResponse;

public class ParseError extends VolleyError {
    public ParseError() {
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
