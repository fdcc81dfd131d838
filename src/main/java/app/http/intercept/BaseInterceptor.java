/*
 * Abstract OkHttp interceptor with no members; subclasses supply intercept and its request
 * handling.
 */
package app.http.intercept;

import okhttp3.Interceptor;

public abstract class BaseInterceptor implements Interceptor {
}
