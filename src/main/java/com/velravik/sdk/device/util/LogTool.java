/*
 * Static logging helpers for the SDK. Flags decide whether command, data and byte-array traces go
 * to logcat. reportCmdJourney appends timestamped lines to a per-day file in a directory built
 * from the SDK context's package name. The file path runs writeJourEventLog, then getCrashFile,
 * then getSaveDirPath, and a null at any step skips the write, for example when there is no
 * context.
 */
package com.velravik.sdk.device.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTool {

	/**
	 * Public and writable directly as well as through setDebugCmd; it also gates logError.
	 */
	public static boolean debug_cmd = false;

	private static final String LOG_CMD = "Velravik-JNI-CMD";
	private static boolean debug_data = false;
	private static final String LOG_DATA = "Velravik-JNI-DATA";
	/**
	 * Starts false and is read only by logArray.
	 */
	private static boolean debug_array = false;
	private static final String JOURNEY_DIR = "CmdJourney";
	private static final String SUFFIX = ".txt";
	/**
	 * Starts true, so command journeys are written to file by default.
	 */
	private static boolean reportJourney = true;

	public final static void setDebugCmd(boolean mode) {
		debug_cmd = mode;
	}

	public final static void setDebugData(boolean mode) {
		debug_data = mode;
	}

	public final static void logCmd(String cmd) {
		if (debug_cmd) {
			Log.i(LOG_CMD, cmd);
		}
	}

	public final static void logData(String data) {
		if (debug_data) {
			// Data traces are logged at error level under the data tag.
			Log.e(LOG_DATA, data);
		}
	}

	public static void logError(String data) {
		if (debug_cmd) {
			Log.e(LOG_CMD, data);
		}
	}

	public static void reportCmdJourney(String data) {
		if (reportJourney) {
			writeJourEventLog(data);
		}
	}

	/**
	 * Each byte is appended as a signed decimal and a space. A logcat line is emitted once the
	 * text reaches 100 characters, then the remainder; an empty array logs one empty line.
	 */
	public static void logArray(byte[] os) {
		if (debug_array) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < os.length; ++i) {
				sb.append(os[i] + " ");
				if (sb.length() >= 100) {
					Log.d(LOG_DATA, sb.toString());
					sb = new StringBuilder();
				}
			}
			Log.d(LOG_DATA, sb.toString());
		}
	}


	public static void writeJourEventLog(String message) {
		long now = System.currentTimeMillis();
		File logFile = getCrashFile(now);
		if (logFile != null) {
			try {

				// Append mode keeps earlier entries; each line is "<yyyy-MM-dd HH:mm:ss:SS>", a
				// tab, then the message. Closing the PrintWriter also closes the FileWriter.
				FileWriter fw = new FileWriter(logFile,true);
				PrintWriter pw = new PrintWriter(fw);
				pw.append(formatTime(now, "yyyy-MM-dd HH:mm:ss:SS"));
				pw.append("\t");
				pw.append(message);
				pw.append("\n");
				pw.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String getSaveDirPath() {
		String dirPath;
		File filePath;
		Context app = SdkManager.get().getContext();
		if (app == null) {
			return null;
		}
		// External storage when it is mounted or not removable, otherwise internal files; both end
		// in <package>/CmdJourney, which is created if absent.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				|| !Environment.isExternalStorageRemovable()) {
			dirPath = Environment.getExternalStorageDirectory().getAbsoluteFile()
					+ File.separator + app.getPackageName()
					+ File.separator + JOURNEY_DIR;
		} else {
			dirPath = app.getFilesDir().getAbsolutePath()
					+ File.separator + app.getPackageName()
					+ File.separator + JOURNEY_DIR;
		}

		filePath = new File(dirPath);
		if (!filePath.exists() || !filePath.isDirectory()) {
			filePath.mkdirs();
		}
		return dirPath;
	}

	/**
	 * The file is named "<yyyy-MM-dd>-Cmd_Journey.txt" and created if missing. If creation throws,
	 * null is returned and the entry is dropped.
	 */
	private static File getCrashFile(long now) {
		String dirPath = getSaveDirPath();
		if (dirPath == null) return null;
		File logFile = new File(dirPath,
				formatTime(now, "yyyy-MM-dd") + "-Cmd_Journey" + SUFFIX);

		if (!logFile.exists() || !logFile.isFile()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				logFile = null;
			}
		}
		return logFile;
	}

	/**
	 * A fresh formatter per call, using the default locale and time zone.
	 */
	private static String formatTime(long timeMillis, String formatter) {
		SimpleDateFormat sd = new SimpleDateFormat(formatter);
		return sd.format(new Date(timeMillis));
	}
}
