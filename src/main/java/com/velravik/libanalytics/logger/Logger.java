/*
 * Contract for a log sink that prints messages with a level and tag, and supports flushing and
 * release.
 */
package com.velravik.libanalytics.logger;

public interface Logger {

    void println(int logLevel, String msg, String tag);

    void flush();

    void release();
}
