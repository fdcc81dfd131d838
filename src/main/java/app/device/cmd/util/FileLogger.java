/*
 * Appends timestamped lines to a per-day log file and builds the timestamp strings used by other
 * classes. writeLog checks the shared enabled flag and resolves a directory through getLogDir,
 * creating it if absent. It then appends to a file named after today's date. The synchronized
 * static methods share the class lock, so flag changes and writes from different threads don't
 * interleave.
 */
package app.device.cmd.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
	/**
	 * Starts true; it is read and written only under the class lock, through the accessors and
	 * writeLog.
	 */
	private static boolean enabled = true;
	private static final String LOG_DIR_NAME = "Log";
	public static final String APP_FOLDER = "Vidoro";

	public static String getTimestamp() {
		// A new formatter per call, since SimpleDateFormat is not thread-safe; the fixed-width,
		// hyphen-separated pattern sorts lexically in time order.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); //$NON-NLS-1$
        Date now = new Date(System.currentTimeMillis());
        String dateStringTime = dateformat.format(now);
        return dateStringTime;
	}

	public static String getDailyFileName() {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
        Date now = new Date(System.currentTimeMillis());
        String dateStringTime = dateformat.format(now);
        return dateStringTime+".txt";
	}

	/* the directory actually used is {/sdcard}/Huawei/SmartHome/plugin0.log */
	private static String getLogDir(Context context) {
		String path = null;
		String logDir = null;
		if(context == null)
			return path;
		else {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
        		|| !Environment.isExternalStorageRemovable()) {
            path = String.valueOf(Environment.getExternalStorageDirectory()
                    .getAbsoluteFile());
            logDir = path + File.separator + APP_FOLDER + File.separator + LOG_DIR_NAME;
        } else {
            path = context.getFilesDir().getAbsolutePath();
            logDir = path + File.separator + APP_FOLDER + File.separator + LOG_DIR_NAME;
        }
      }
        path = String.valueOf(Environment.getExternalStorageDirectory());
        logDir = path + File.separator + "Huawei" + File.separator + "SmartHome" + File.separator + "plugin0.log";
        File dir = new File(logDir);
        // A mkdirs failure goes unreported here, so the FileWriter in writeLog would then throw
        // and its IOException would be caught.
        if (!dir.exists() || !dir.isDirectory())
            dir.mkdirs();
		return logDir;
	}

	public synchronized static boolean isEnabled() {
		return enabled;
	}

	public synchronized static void setEnabled(boolean enabled) {
		FileLogger.enabled = enabled;
	}

	public synchronized static void writeLog(Context context, String data) {
		if(!enabled) return ;
		FileWriter fileWriter = null;
		PrintWriter pw = null;
		try {
			// Append mode keeps earlier lines, so repeated calls on one day build up in the same
			// file, and a new date gives a new file name.
			fileWriter = new FileWriter(getLogDir(context)+File.separator+getDailyFileName(),true);
			pw = new PrintWriter(new BufferedWriter(fileWriter));
			pw.write(getTimestamp()+"------"); //$NON-NLS-1$
			pw.write(data);
			pw.write("\n");
			// Flushing pushes the buffered text down to fileWriter before the finally block closes
			// it.
			pw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (fileWriter!=null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pw!=null) {
				pw.close();
			}
		}
	}
}
