package com.velravik.libanalytics.http.net.core;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

/**
 * Performs one request and either returns the response or throws VolleyError.
 */
public interface Network {

    /**
     * Performs the specified request.
     *
     * @param request Request to process
     * @return A {@link NetworkResponse} with data and caching metadata
     * @throws VolleyError on errors
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
