/*
 * Formats log lines as a cached timestamp prefix followed by the level name, tag and message.
 * format refreshes the timestamp when more than a second has passed, and writeHeader rewrites the
 * buffer's prefix. formatLine then cuts the buffer back to that prefix and appends the new line.
 * The shared buffer and date format are why format is synchronized.
 */
package app.log.format;

import app.log.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CachedLogFormatter implements LogFormatter {


    private SimpleDateFormat dateFormat = null;
    private StringBuffer buffer;
    private String timestamp = null;

    // 前缀(时间 + " ")的长度
    private int prefixLength = 0;
    private Date lastUpdate;

    public CachedLogFormatter() {
        this("yyyy:MM:dd HH:mm:ss");
    }

    public CachedLogFormatter(String pattern) {
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        buffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        // Seconds are zeroed here, but timestamp starts null, so the first format call still
        // builds a prefix.
        lastUpdate = calendar.getTime();
    }


    /**
     * 最终的输出
     */
    private String formatLine(int level, String tag, String msg) {

        if (buffer.length() > prefixLength) {
            //删除多余的日志
            buffer.delete(prefixLength, buffer.length());
        }

        buffer.append(LogLevel.getLevelName(level));
        buffer.append(tag);
        buffer.append(msg);
        buffer.append('\n');

        return buffer.toString();
    }

    /**
     * 前缀记录
     */
    private void writeHeader() {
        if (buffer.length() > 0) {
            //一秒附加一次前缀
            buffer.delete(0, buffer.length());
        }
        buffer.append(timestamp);
        buffer.append(' ');

        // With the default pattern the prefix is 19 characters plus the space, so prefixLength is
        // 20.
        prefixLength = buffer.length();

    }

    @Override
    public synchronized String format(int level, String tag, String msg) {

        if (System.currentTimeMillis() - lastUpdate.getTime() <= 1000 && timestamp != null) {
            //未到达1秒
            return formatLine(level, tag, msg);
        }

        lastUpdate.setTime(System.currentTimeMillis());

        timestamp = dateFormat.format(lastUpdate);
        writeHeader();

        return formatLine(level, tag, msg);
    }
}
