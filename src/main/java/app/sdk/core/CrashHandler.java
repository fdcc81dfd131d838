/*
 * Installs a process-wide uncaught-exception handler that writes a crash report to external
 * storage and then passes the exception on to the handler that was installed before it.
 * getInstance returns one shared instance. install must be given a Context, because writeCrashLog
 * does nothing while context is null. The report holds a timestamp, app version name and code, OS
 * release and SDK level, manufacturer, model, CPU ABI and the stack trace.
 */
package app.sdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "VistapanoCrashHandler";
    // 实例化
    private static CrashHandler instance;
    // 是否允许异常处理
    private static final boolean ENABLED = true;
    private Context context;
    /**
     * The handler present when install ran, kept so uncaughtException can still hand the exception
     * on.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Computed once when the class loads, as a crash folder under the external storage root.
     */
    private static final String crashDirPath = Environment
            .getExternalStorageDirectory().getPath()
            + File.separator
            + "crash";
    private static final String CRASH_PREFIX = "crash";
    private static final String TRACE_SUFFIX = ".trace";

    private CrashHandler() {

    }

    // 安全实例化
    public static CrashHandler getInstance() {
        // Locking on the TAG constant serializes the null check, so concurrent first calls create
        // only one instance.
        synchronized (TAG) {
            if (instance == null)
                instance = new CrashHandler();
            return instance;
        }
    }

    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (context != null) {
            // Keeps the application context rather than the caller's. A null context leaves crash
            // logging switched off.
            this.context = context.getApplicationContext();
        }
    }

    private void writeCrashLog(Throwable throwable) throws IOException,
            PackageManager.NameNotFoundException {
        if (context == null) {
            return;
        }
        String sCard = Environment.getExternalStorageState();
        // MEDIA_MOUNTED means mounted with read and write access; in any other state no report is
        // written.
        if (!sCard.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File crashDir = new File(crashDirPath);
        if (!crashDir.exists())
            crashDir.mkdirs();
        long times = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date(times));
        // The name is the prefix, the formatted date and .trace. FileWriter does not append, so
        // two crashes in the same second share a name and the later report replaces the earlier
        // one.
        File file = new File(crashDirPath + File.separator + CRASH_PREFIX
                + date + TRACE_SUFFIX);
        BufferedWriter bw = new BufferedWriter(new FileWriter(file));
        PrintWriter writer = new PrintWriter(bw);
        writer.println(date);
        PackageManager manager = context.getPackageManager();
        // A failed package lookup throws NameNotFoundException, which uncaughtException catches
        // and prints.
        PackageInfo packageInfo = manager.getPackageInfo(
                context.getPackageName(), PackageManager.GET_ACTIVITIES);
        String version = packageInfo.versionName + "_"
                + packageInfo.versionCode;
        writer.println("App Version:" + version);
        writer.println("OS version:" + Build.VERSION.RELEASE + "_"
                + Build.VERSION.SDK_INT);
        writer.println("Vendor:" + Build.MANUFACTURER);
        writer.println("Model:" + Build.MODEL);
        writer.println("CPU ABI:" + Build.CPU_ABI);
        throwable.printStackTrace(writer);
        writer.close();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (ENABLED)
                writeCrashLog(ex);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Printed whether or not the report file was written.
        ex.printStackTrace();
        // Passing on to the previous handler keeps the platform's usual crash handling. With no
        // previous handler, the thread simply ends after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
