/*
 * Turns a level, tag and message into one output string.
 */
package app.log.format;

public interface LogFormatter {
    String format(int level, String tag, String msg);
}
