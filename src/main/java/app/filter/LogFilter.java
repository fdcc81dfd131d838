package app.filter;

import app.sdk.logging.LogRecord;

/**
 * Decides per record whether it is output. Returning false drops the record.
 */
public interface LogFilter {
    /**
     * 是否可以打印
     * @param logRecord
     * @return
     */
    boolean isLoggable(LogRecord logRecord);
}
