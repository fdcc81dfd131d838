/*
 * Holds the logging switches for the command layer and writes a per-day journey file of
 * timestamped entries. writeJourney reads the current time once and uses it both to choose the
 * day's file through getJourneyFile and to prefix the line, then appends the content after a tab.
 * getJourneyDir builds the directory from the SDK context's package name. It uses external storage
 * when that is mounted or not removable, and the app's internal files directory otherwise. With no
 * context, both getJourneyDir and getJourneyFile return null and writeJourney drops the entry.
 */
package app.device.cmd.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.velravik.sdk.device.SdkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
	public static boolean verbose;
	
	private static boolean debugEnabled;
	private static boolean journalEnabled;
	/**
	 * Starts true and has no setter here, so every logIfEnabled call goes on to writeJourney.
	 */
	private static boolean journalToFile = true;

	private static final String TAG_CMD = "Velravik-JNI-CMD";
	private static final String TAG_DATA = "Velravik-JNI-DATA";

	private static final String FILE_EXT = ".txt";

	private static final String JOURNEY_DIR = "CmdJourney";

	private static String formatTime(long time, String format) {
		// A new formatter per call because SimpleDateFormat is not thread-safe.
		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);

		return sdf.format(new Date(time));
	}

	private static File getJourneyFile(long time) {
		String dateForFile = formatTime(time, "yyyy-MM-dd");
		String journeyDir = getJourneyDir();
		if (journeyDir != null) {
			// One file per calendar day, named as the date followed by -Cmd_Journey.txt; an
			// existing regular file is reused.
			File file = new File(journeyDir, dateForFile + "-Cmd_Journey" + FILE_EXT);
			if (file.exists() && file.isFile()) {
				return file;
			} else {
				try {
					file.createNewFile();
					return file;
				} catch (IOException e) {
					// If createNewFile throws, for example because the directory is not writable,
					// null is returned and writeJourney skips the entry.
					return null;
				}
			}
		}

		return null;	
	}

	@SuppressLint("NewApi")
	private static String getJourneyDir() {
		String path = null;
		String dir = null;

		Context context = SdkManager.get().getContext();

		if (context != null) {
	        if (Environment.getExternalStorageState().equals(
	                Environment.MEDIA_MOUNTED)
	        		|| !Environment.isExternalStorageRemovable()) {
	            path = String.valueOf(Environment.getExternalStorageDirectory()
	                    .getAbsoluteFile());
	            dir = path + File.separator + context.getPackageName() + File.separator + JOURNEY_DIR;
	        } else {
	            path = context.getFilesDir().getAbsolutePath();
	            dir = path + File.separator +  context.getPackageName() + File.separator + JOURNEY_DIR;
	        }
	        File fileDir = new File(dir);
	        // Also recreates the directory when a plain file occupies that path.
	        if (!fileDir.exists() || !fileDir.isDirectory())
	            fileDir.mkdirs();
	        return dir;
		}
		return null;
	}

	public static void dumpBytes(byte [] bytes) {
		if (journalEnabled) {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < bytes.length; i++) {
				sb.append((int)(bytes[i]) + " ");
				if (sb.length() >= 100) {
					sb.toString();
					sb = new StringBuilder();
				}
			}

			sb.toString();
		}
	}

	public static final void logVerbose (String msg) {
		if (verbose)  {
			// no output in this build
		}
	}

	public static final void logDebug (String msg) {
		if (debugEnabled) {
			// no output in this build
		}
	}

	public static void logInfo (String msg) {
		if (verbose) {
			// no output in this build
		}
	}

	public static void logIfEnabled (String info) {
		if (journalToFile) {
			writeJourney(info);
		}
	}

	public static final void setVerbose (boolean v) {
		verbose = v;
	}

	public static final void setDebugEnabled (boolean flag) {
		debugEnabled = flag;
	}

	public static void writeJourney(String content) {
		long currentTime = System.currentTimeMillis();
		File journeyFile = getJourneyFile(currentTime);
		if (journeyFile == null) {
			return;
		}
		try {
			// The true flag appends; PrintWriter swallows its own write errors, so only opening
			// the file can raise the caught exceptions, with FileNotFoundException listed first
			// because it is a subclass of IOException.
			FileWriter fileWriter = new FileWriter(journeyFile, true);

			PrintWriter writer = new PrintWriter(fileWriter);
			// In SimpleDateFormat, SS is milliseconds padded to at least two digits: 7 ms prints
			// as 07, while 123 ms prints as 123.
			writer.append(formatTime(currentTime, "yyyy-MM-dd HH:mm:ss:SS"));
			writer.append("\t");
			writer.append(content);
			writer.append("\n");
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
