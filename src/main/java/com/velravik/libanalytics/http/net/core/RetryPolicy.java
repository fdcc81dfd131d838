/*
 * Supplies the current timeout and retry count; retry may throw a VolleyError.
 */
package com.velravik.libanalytics.http.net.core;

public interface RetryPolicy {

	public int getCurrentTimeout();

	public int getCurrentRetryCount();

	public void retry(VolleyError error) throws VolleyError;
}
