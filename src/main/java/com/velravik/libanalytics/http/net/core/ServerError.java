/*
 * Error that carries the server's NetworkResponse, or none when built without arguments.
 */
package com.velravik.libanalytics.http.net.core;

import com.android.volley.NetworkResponse;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
