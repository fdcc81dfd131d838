/*
 * Receives a request's tag, its response text and the Context the request carried.
 */
package app.sdk.core;

import android.content.Context;

public interface ResponseCallback {
	public void onResult(String tag, String result, Context context);
}
