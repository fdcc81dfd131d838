package app.sdk.logging;

/**
 * One log line as the filters see it; level is an android.util.Log level.
 */
public class LogRecord {
    public int level;
}
