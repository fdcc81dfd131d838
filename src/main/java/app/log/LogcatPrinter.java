/*
 * Writes each line straight to logcat; flush and release do nothing because nothing is buffered
 * here.
 */
package app.log;

import android.util.Log;

/**
 * Project logcat log printer
 *
 */
public class LogcatPrinter implements Printer {
    @Override
    public void println(int level, String tag, String content) {
        Log.println(level, tag, content);
    }

    @Override
    public void flush() {

    }

    @Override
    public void release() {

    }
}
