/*
 * Contract for passing a request's response or error onward; one postResponse overload also takes
 * a Runnable.
 */
package com.velravik.libanalytics.http.net.core;

import com.android.volley.Request;

public interface ResponseDelivery {
	public void postResponse(Request<?> request, Response<?> response);

	public void postResponse(Request<?> request, Response<?> response,
			Runnable runnable);

	public void postError(Request<?> request, VolleyError error);
}
