/*
 * Appends timestamped lines to three files under AppStorage.logDir: a daily log, ping.txt and
 * start.txt. printLog and printPing also echo the message to standard output. The static block
 * opens the two shared writers when the class loads, and writeLog and writePing reopen a writer
 * that is null. Every write method returns at once when AppStorage.isEnabled() is false.
 * logVerbose and logWarning drop their input.
 */
package app.device;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logger {
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Static writers are shared by all callers and stay open for the life of the class. Only
     * writeStartLog takes the lock.
     */
    private static FileWriter logWriter = null;
    private static FileWriter pingWriter = null;
    private static Object lock = new Object();

    public static void logVerbose(String message) {
        // 当前不输出
    }

    public static void logWarning(String message) {
        // 当前不输出
    }

    /**
     * 打印提示日志
     *
     * @param message
     */
    public static void printLog(String message) {
        System.out.println(message);
        writeLog(message);
    }

    public static void printPing(String message) {
        System.out.println(message);
        writePing(message);
    }

    static {
        try {
            String path = AppStorage.logDir;
            // The daily name comes from the date at class load, so logWriter keeps writing to that
            // day's file until an error forces a reopen.
            String fileName = dateFormat.format(Calendar.getInstance().getTime()) + "-log.txt";
            File logFile = new File(path, fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            logWriter = new FileWriter(logFile, true);
            if (pingWriter == null) {
                logFile = new File(path, "ping.txt");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                pingWriter = new FileWriter(logFile, true);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeLog(String message) {
        if (!AppStorage.isEnabled()) {
            return;
        }
        try {
            if (logWriter == null) {
                String fileName = dateFormat.format(Calendar.getInstance().getTime()) + "-log.txt";
                File logFile = new File(AppStorage.logDir, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                logWriter = new FileWriter(logFile, true);
            }

            // Each line is "yyyy-MM-dd HH:mm:ss:message" ending in CRLF. It is flushed at once so
            // it reaches the file before the call returns.
            logWriter.append(timeFormat.format(Calendar.getInstance().getTime()) + ":" + message + "\r\n");
            logWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the writer is dropped and a new one is opened on the current date's
            // file. The message that failed is not written again.
            logWriter = null;

            try {
                String fileName = dateFormat.format(Calendar.getInstance().getTime()) + "-log.txt";
                File logFile = new File(AppStorage.logDir, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                logWriter = new FileWriter(logFile, true);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
    }

    public static void writePing(String message) {
        if (!AppStorage.isEnabled()) {
            return;
        }
        try {
            if (pingWriter == null) {
                String fileName = "ping.txt";
                File logFile = new File(AppStorage.logDir, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                pingWriter = new FileWriter(logFile, true);
            }
            // Unlike writeLog, a failure here keeps the existing writer; it is only opened again
            // while it is null.
            pingWriter.append(timeFormat.format(Calendar.getInstance().getTime()) + ":" + message + "\r\n");
            pingWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeStartLog(String message) {
        if (!AppStorage.isEnabled()) {
            return;
        }
        // start.txt is opened, appended and closed on every call under the lock, so concurrent
        // calls write whole lines one at a time.
        synchronized (lock) {
            try {
                String fileName = "start.txt";
                File logFile = new File(AppStorage.logDir, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                FileWriter writer = new FileWriter(logFile, true);
                writer.append(timeFormat.format(Calendar.getInstance().getTime()) + ":" + message + "\r\n");
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
