/*
 * Single-method contract that returns cookie text as one String; implementations decide its
 * content.
 */
package com.velravik.libanalytics.http.intercept;

public interface CookieFacade {
    String getRequestCookies();
}
