package com.velravik.libanalytics;

/**
 * One log entry as the interceptors see it.
 */
public class LogData {
    public int logLevel;
}
