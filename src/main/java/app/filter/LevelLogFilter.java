/*
 * Passes log records whose level is at least a configurable minimum, which defaults to VERBOSE,
 * and rejects null records.
 */
package app.filter;

import android.util.Log;

import app.sdk.logging.LogRecord;

public class LevelLogFilter implements LogFilter {

    private int minLevel = Log.VERBOSE;

    /**
     * 通过日志的级别进行过滤log
     *
     * @param logRecord
     * @return
     */
    @Override
    public boolean isLoggable(LogRecord logRecord) {
        if(logRecord == null) return false;
        // Levels follow android.util.Log, where higher means more severe: with a minimum of WARN,
        // DEBUG is dropped and ERROR passes.
        if(logRecord.level >= minLevel){
            return true;
        }
        return false;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }
}
