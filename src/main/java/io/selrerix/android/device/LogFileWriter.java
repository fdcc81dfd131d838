/*
 * Runs as a background thread that writes one batch of buffered log lines to a numbered, dated
 * text file. It then clears the batch and removes old log files through Logger.cleanOldLogs.
 * Logger passes it the full list it has just swapped out of its buffer, so this thread holds the
 * only remaining reference to that list.
 */
package io.selrerix.android.device;

import io.selrerix.android.core.LogConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class LogFileWriter extends Thread {
    public final ArrayList logLines;

    public LogFileWriter(ArrayList arrayList) {
        this.logLines = arrayList;
    }

    @Override
    public final void run() {
        BufferedWriter bufferedWriter = null;
        try {
            // Names follow prefix-date_N.txt with N starting at 1. The parent directory is created
            // first so that FileWriter can open the file.
            File file = new File(LogConfig.logFilePrefix + "-" + LogFileNames.currentDate() + "_" + 1 + ".txt");
            file.getParentFile().mkdirs();
            // Take the first free numbered name; after _11 that name is used even if it exists.
            for (int i = 2;; i++) {
                if (!file.exists()) {
                    break;
                }
                file = new File(LogConfig.logFilePrefix + "-" + LogFileNames.currentDate() + "_" + i + ".txt");
                if (i > 10) {
                    break;
                }
            }
            String stringBuilder = new StringBuilder("Write log file: ").append(file.getName()).toString();
            String str = file.toString();
            bufferedWriter = new BufferedWriter(new FileWriter(str));
            Iterator it = this.logLines.iterator();
            while (it.hasNext()) {
                // Each entry is followed by a newline; stack-trace entries already contain
                // newlines of their own.
                bufferedWriter.write(it.next() + "\n");
            }
            try {
                this.logLines.clear();
                bufferedWriter.close();
            } catch (IOException e) {
            }
        } catch (IOException e) {
            // After a write error the batch is still cleared, and cleanup of old logs still runs
            // below.
            try {
                this.logLines.clear();
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException closeError) {
            }
        } catch (Throwable th) {
            // On any other error the batch is cleared and the writer closed before rethrowing, and
            // old-log cleanup is skipped.
            try {
                this.logLines.clear();
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException closeError) {
            }
            throw th;
        }
        Logger.cleanOldLogs();
    }
}
