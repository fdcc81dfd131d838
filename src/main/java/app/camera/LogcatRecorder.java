/*
 * Copies this process's lines from one logcat tag into a file. getInstance builds a single
 * recorder that picks the log directory and records the process id. start() launches a
 * LogcatReader thread that runs logcat, reads its output line by line and appends to a new file
 * each line that contains the pid. stop() sets that thread's stop flag and drops it, so the next
 * start() makes a fresh reader and a fresh file. logDir is static, so every reader uses the last
 * directory chosen.
 */
package app.camera;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Singleton that copies this process's lines from the "Velravik-JNI" logcat tag into a timestamped
 * file under logDir.
 */
public class LogcatRecorder {

    /**
     * Created on the first getInstance call; the Context given in later calls is not used.
     */
    private static LogcatRecorder instance;
    private LogcatReader reader = null;
    private static final String TAG = "MycamLog";

    private int pid;
    private static String logDir;

    /**
     * Formats the current time to the second as year-month-day hour:minute:second.
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));
    }

    /**
     * Uses underscores in place of colons, so the result can go into a file name; it changes only
     * once a minute.
     */
    public static String getFileTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd_HH_mm")
                .format(new Date(System.currentTimeMillis()));
    }

    public static LogcatRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatRecorder(context);
        }
        return instance;
    }

    private LogcatRecorder(Context context) {
        initLogDir(context);
        pid = android.os.Process.myPid();
    }

    public void initLogDir(Context context) {
        // Uses external storage when it is mounted, and otherwise falls back to the app's private
        // files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + TAG;
        } else {
            logDir = context.getFilesDir().getAbsolutePath() + File.separator + TAG;
        }

        final File path = new File(logDir);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    public void start() {
        if (reader == null) {
            // A reader is a Thread, and a Thread can be started only once, so a second start()
            // without stop() keeps the reader already running.
            reader = new LogcatReader(String.valueOf(pid), logDir);
            reader.start();
        }
    }

    public void stop() {
        if (reader != null) {
            // Only sets a flag; the thread ends after its loop next checks that flag, and nulling
            // the field lets a later start() create a new reader.
            reader.requestStop();
            reader = null;
        }
    }

    /**
     * Reads the Velravik-JNI logcat output and writes the lines containing the filter to a log file.
     */
    public class LogcatReader extends Thread {
        private boolean running = true;
        private BufferedReader reader = null;
        private Process process;
        public String command = null;
        private FileOutputStream output = null;
        private String filter;

        /**
         * Opens the output file at once. If that fails, output stays null and run() still reads
         * logcat but writes nothing.
         */
        public LogcatReader(String pid, String fileDir) {
            filter = pid;
            try {
                File log = new File(fileDir, "Velravik-JNI-" + LogcatRecorder.getFileTimestamp() + ".log");
                output = new FileOutputStream(log);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // With -s, logcat silences every tag except the one named here.
            command = "logcat -s Velravik-JNI";
        }

        public void requestStop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()),
                        1024);
                String line;
                // readLine blocks until logcat prints a line, so the stop flag is seen only when a
                // line arrives or the stream ends.
                while (running && (line = reader.readLine()) != null) {
                    // Checks the flag again in case stop was requested while readLine was blocked,
                    // so that line is not written.
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0 || output == null) {
                        continue;
                    }
                    // Keeps a line when the pid's digits appear anywhere in it.
                    if (line.contains(filter)) {
                        output.write((line + "\n").getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Destroying the process ends the logcat child, which would otherwise keep running
                // after this thread is done.
                if (process != null) {
                    process.destroy();
                    process = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    output = null;
                }
            }
        }
    }
}
