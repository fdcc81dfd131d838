/*
 * Package and process queries through PackageManager and ActivityManager, plus a builder for an
 * APK install Intent. Each installed-app check scans the full list from getInstalledPackages(0)
 * and compares package names exactly, so its cost grows with the number of installed apps.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class PackageUtils {

    public static Intent createInstallIntent(Context context, File file) {
        // The authority is the app's package name plus ".provider" and must match a FileProvider
        // declared for the file's location; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets a non-Activity context start the Intent, and the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(uri, "application/vnd.android.package-archive");

        return install;
    }
    /**
     * Checks that the alipay is installed on device .
     *
     * @return boolean value indicating whether alipay installed or not
     */
    public static boolean isAlipayInstalled(Context context) {
        boolean hasInstalledAlipayClient = false;
        // Compared exactly against the packageName of every installed package; the scan stops at
        // the first match.
        final String alipayPackageName = "com.eg.android.AlipayGphone";

        if (TextUtils.isEmpty(alipayPackageName)) {
            return hasInstalledAlipayClient;
        }

        PackageManager pManager = context.getPackageManager();
        // Flags 0 asks for basic PackageInfo only, which is enough because only packageName is
        // read.
        List<PackageInfo> pinfo = pManager.getInstalledPackages(0);

        for (int i = 0; i < pinfo.size(); i++) {
            String apkName = pinfo.get(i).packageName;
            if (alipayPackageName.equals(apkName)) {
                hasInstalledAlipayClient = true;
                break;
            }
        }

        return hasInstalledAlipayClient;
    }

    /**
     * Check the context specified package is installed.
     * @return true if the package installed, false if not
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        // A null or empty name returns false before any query is made.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> pinfo = pManager.getInstalledPackages(0);

        for (int i = 0; i < pinfo.size(); i++) {
            String apkName = pinfo.get(i).packageName;
            if (packageName.equals(apkName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查指定的进程是否在运行
     * @return true if process is running, false if not
     */
    public static boolean isProcessRunning(Context context, String processName){
        if (TextUtils.isEmpty(processName)){
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each running process name is compared exactly, and the first match returns true.
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : infos){
            if (processName.equals(processInfo.processName)){
                return true;
            }
        }
        return false;
    }


    /**
     * Checks that the WeChat is installed on device .
     *
     * @return boolean value indicating whether WeChat installed or not
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean result = false;
        // Same full scan as isAlipayInstalled, using the WeChat package name.
        final String weChatPackName = "com.tencent.mm";
        if (TextUtils.isEmpty(weChatPackName)){
            return false;
        }
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> pinfo = pManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String name = pinfo.get(i).packageName;
            if (weChatPackName.equals(name)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
