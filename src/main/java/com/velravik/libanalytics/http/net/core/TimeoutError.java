/*
 * Error subtype with no fields. Only the default constructor exists, so networkResponse is always
 * null.
 */
package com.velravik.libanalytics.http.net.core;

public class TimeoutError extends VolleyError {
    
}
