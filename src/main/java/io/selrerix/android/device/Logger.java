/*
 * Formats log messages into timestamped lines, keeps them in a static in-memory buffer, and hands
 * each full batch of 100 to a LogFileWriter thread. Every public level method checks the global
 * SelreRixService.enabled flag and the qos threshold before calling writeLog. writeLog splits the
 * message into lines and passes each one to appendLog. After each file write, LogFileWriter calls
 * cleanOldLogs back to delete expired files.
 */
package io.selrerix.android.device;

import io.selrerix.android.core.LogConfig;
import io.selrerix.android.core.SelreRixService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class Logger {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd_HH:mm:ss_SSS");
    /**
     * While true, appendLog drops every line; it starts false.
     */
    private static boolean loggingDisabled = false;
    private static ArrayList<String> logBuffer = new ArrayList();
    private static boolean storageWritable = false;

    /**
     * The levels are trace 2, debug 3, info 4, warn 5 and error 6. A line passes when its level is
     * at least SelreRixService.qos, so a qos of 5 keeps only warn and error.
     */
    private static boolean isLevelEnabled(int i) {
        return i >= SelreRixService.qos;
    }

    public static void info(String str, String str2) {
        // Nothing is logged at any level unless SelreRixService.enabled is set.
        if (SelreRixService.enabled && isLevelEnabled(4)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("INFO", str, str2, null);
        }
    }

    public static void error(String str, String str2) {
        if (SelreRixService.enabled && isLevelEnabled(6)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("ERROR", str, str2, null);
        }
    }

    public static void warn(String str, String str2, Throwable th) {
        if (SelreRixService.enabled && isLevelEnabled(5)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("WARN", str, str2, th);
        }
    }

    public static void debug(String str, String str2) {
        if (SelreRixService.enabled) {
            if (isLevelEnabled(3)) {
                String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
                writeLog("DEBUG", str, str2, null);
            }
        }
    }

    public static void debugMessage(String str, String str2) {
        if (SelreRixService.enabled) {
            if (isLevelEnabled(3)) {
                String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
                writeLog("DEBUG", str, str2, null);
            }
        }
    }

    public static void trace(String str, String str2) {
        if (SelreRixService.enabled && isLevelEnabled(2)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("TRACE", str, str2, null);
        }
    }

    public static void errorMessage(String str, String str2) {
        if (SelreRixService.enabled && isLevelEnabled(6)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("ERROR", str, str2, null);
        }
    }

    public static void errorWithError(String str, String str2, Throwable th) {
        if (SelreRixService.enabled && isLevelEnabled(6)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("ERROR", str, str2, th);
        }
    }

    public static void warnWithError(String str, String str2, Throwable th) {
        if (SelreRixService.enabled && isLevelEnabled(5)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("WARN", str, str2, th);
        }
    }

    public static void debugWithError(String str, String str2, Throwable th) {
        if (SelreRixService.enabled && isLevelEnabled(3)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("DEBUG", str, str2, th);
        }
    }

    public static void traceWithError(String str, String str2, Throwable th) {
        if (SelreRixService.enabled && isLevelEnabled(2)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("TRACE", str, str2, th);
        }
    }

    public static void errorWithThrowable(String str, String str2, Throwable th) {
        if (SelreRixService.enabled && isLevelEnabled(6)) {
            String stringBuilder = new StringBuilder("[").append(str).append("] ").append(str2).toString();
            writeLog("ERROR", str, str2, th);
        }
    }

    /**
     * Each line of msg becomes its own entry: the timestamp, the level padded to width 5, the
     * bracketed tag padded to width 24, then the line text. For level INFO, tag "Net" and message
     * "a\nb", two entries are added with the same timestamp and prefix.
     */
    private static void writeLog(String msgType, String str, String msg, Throwable exception) {
        // A null or blank tag is logged as "MbusLogger".
        if (str == null || str.trim().equals("")) {
            str = "MbusLogger";
        }
        // The timestamp is taken once, so every line of one message and its stack trace carry the
        // same time.
        String format = dateFormat.format(new Date());
        StringReader stringReader = new StringReader(msg);
        BufferedReader bufferedReader = new BufferedReader(stringReader, 256);
        String padRight = DeviceUtil.padRight(new StringBuilder("[").append(str).append("]").toString(), 24);
        try {
            String readLine = bufferedReader.readLine();
            while (readLine != null) {
                appendLog(new StringBuilder(String.valueOf(format)).append(" ").toString() + DeviceUtil.padRight(msgType, 5) + " " + padRight + " " + readLine);
                readLine = bufferedReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exception != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            String stackTrace = stringWriter.toString();
            // The whole stack trace goes into one buffer entry that contains its own newlines,
            // with the level followed directly by the trace text. It counts as a single line
            // toward the batch of 100.
            appendLog(new StringBuilder(String.valueOf(format)).append(" ").append(msgType).append(stackTrace).toString());
        }
    }

    // Buffers lines and hands every 100 of them to a file writer when external storage is writable.
    private static void appendLog(String line) {
        if (!loggingDisabled) {
            logBuffer.add(line);
            // Comparing with == works because the buffer is swapped out as soon as it reaches 100,
            // so it never grows past that.
            if (logBuffer.size() == 100) {
                ArrayList arrayList = logBuffer;
                // The full list is replaced before the trace call below, because that call
                // re-enters appendLog and its line must land in the new buffer, not in the batch
                // handed to the writer thread.
                logBuffer = new ArrayList();
                storageWritable = DeviceUtil.isSdCardMounted();
                // When no writable external storage is reported, the 100 swapped-out lines are not
                // written anywhere.
                if (storageWritable) {
                    trace("MbusLogger", "have writable external storage, write log file");
                    new LogFileWriter(arrayList).start();
                }
            }
        }
    }

    /**
     * Deletes each file in the log directory whose name, read from index 5 up to the LogFileNames
     * prefix length plus 5, parses to a date that LogFileNames.isExpired reports as expired for
     * the argument 5.
     */
    public static void cleanOldLogs() {
        try {
            File file = new File(LogConfig.logDirectory);
            if (file.exists()) {
                int length = LogFileNames.prefix.length() + 5;
                for (File logFile : file.listFiles()) {
                    if (LogFileNames.isExpired(LogFileNames.parseDate(logFile.getName().substring(5, length)), 5)) {
                        logFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Failures, including a short or unparsable file name, are logged through error, which
            // feeds the same buffer.
            error("MbusLogger", e.getMessage());
        }
    }

    /**
     * Returns the live buffer itself. appendLog replaces it with a fresh list on each 100th line,
     * so a caller's reference stops seeing new lines after that.
     */
    public static ArrayList getLogBuffer() {
        return logBuffer;
    }
}
