/*
 * Error for network-level failures; each constructor either wraps a cause or keeps the
 * NetworkResponse, never both.
 */
package com.velravik.libanalytics.http.net.core;

import com.android.volley.NetworkResponse;

public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
