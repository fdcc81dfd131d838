/*
 * Static helpers that read device, app and network facts from Android system services, build
 * settings and /proc/cpuinfo, mostly returning fallback values such as "1.0", -1, null or ""
 * instead of throwing. The methods are largely independent: getUserAgent uses getDeviceModel,
 * isNetworkConnected uses checkPermission, and isCPU64 uses getFieldFromCpuinfo. getCurrentNetDBM
 * registers a listener that calls getProvidersName and writes each signal reading into the shared
 * configuration object returned by EventManager.getAppConfig().
 */
package com.velravik.libanalytics.http.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import app.event.AppConfig;
import com.velravik.libanalytics.http.EventManager;
import com.velravik.libanalytics.http.enums.NetOperator;
import com.velravik.libanalytics.http.enums.NetType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * 获取app版本name
     */
    public static String getAppVersionName(Context context) {
        // Any exception, including a missing package, makes the method return the version name
        // "1.0".
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }

    /**
     * 获取当前的进程名称
     */
    public static String getProcessName(Context context, int pid) {

        // Returns null when the service is absent, when the running-process list is null, or when
        // no entry has the given pid; otherwise the first entry whose pid matches wins.
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager != null ? manager.getRunningAppProcesses() : null;

        if (runningApps == null) {
            return null;

        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 获取userAgent
     */
    public static String getUserAgent(Context context) {
        // A null context yields an empty string. A failure while reading package or locale data
        // yields just the bare "app_android" prefix without version details.
        if (context == null) {
            return "";
        }
        String app_android = "app_android";
        try {
            String packageName = context.getPackageName();
            String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            String versionCode = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
            String language = context.getResources().getConfiguration().locale.getLanguage();
            // Example: version name 1.2.0, code 12, model Pixel 7, release 14 and language en give
            // "app_android/1.2.0(12) (Pixel 7; Android 14; en)".
            return String.format(app_android + "/%s(%s) (%s; Android %s; %s)", version, versionCode, getDeviceModel(), Build.VERSION.RELEASE, language);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app_android;
    }

    /**
     * 检查是否拥有指定权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // Asks PackageManager whether this app's own package holds the permission, so the result
        // reflects only the caller's grants.
        if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取设备型号 如：Nexus 5
     */
    public static String getDeviceModel() {
        // 手机型号
        return Build.MODEL;
    }

    /**
     * 开发商 如：Google
     */
    public static String getManufacturer() {
        // 手机品牌
        return Build.MANUFACTURER;
    }

    /**
     * 获取app版本号
     */
    public static int getAppVersionCode(Context context) {
        // -1 stays as the result when the package lookup throws NameNotFoundException.
        int versionCode = -1;
        PackageManager pm = context.getPackageManager();
        try {

            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    /**
     * 获取app包名
     */
    public static String getAppPackageName(Context context) {

        return context.getPackageName();

    }


    /**
     * 网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Without ACCESS_NETWORK_STATE the method reports offline instead of querying
        // ConnectivityManager.
        if (!checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return false;
        }
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // Returns true only when there is an active network and it is connected; no active network
        // gives false.
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    /**
     * 获取Android Id
     */
    public static String getAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The ID is upper-cased so callers always get one letter case; a null value is passed
        // through as null.
        return null == androidID ? null : androidID.toUpperCase();
    }

    /**
     * 获取运营商信息（中国移动、中国联通和中国电信）
     *
     * @param context 上下文
     * @return String 网络运营商（URL编码）
     */
    public static String getProvidersName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 根据 SIM 运营商代码（MCC+MNC）的前缀判断运营商
        String IMSI = telephonyManager.getSimOperator();
        // Only a null operator string maps to NONE. An empty or unrecognised code leaves
        // providersName null, and the encode step then turns it into the text "null".
        if (IMSI == null) {
            return NetOperator.NONE.getTypeValue();
        }
        String providersName = null;
        // Matching is by prefix: 46000 and 46002 both map to China Mobile, 46001 to Unicom and
        // 46003 to Telecom.
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            providersName = NetOperator.CHINA_MOBILE.getTypeValue();
        } else if (IMSI.startsWith("46001")) {
            providersName = NetOperator.CHINA_UNICOM.getTypeValue();
        } else if (IMSI.startsWith("46003")) {
            providersName = NetOperator.CHINA_TELECOM.getTypeValue();
        }
        try {
            // The result is URL-encoded as UTF-8; if that encoding throws, the unencoded value is
            // returned.
            providersName = URLEncoder.encode(providersName + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return providersName;
    }


    /**
     * Translates the utility library's network-type enum into this library's NetType values: Wi-Fi
     * to WIFI, 4G to LTE, 3G to SCDMA, 2G to GSM, and every other constant to OTHER. A null
     * argument throws NullPointerException at the switch.
     */
    public static String getNetworkType(NetworkUtils.NetworkType networkType) {
        switch (networkType) {
            case NETWORK_WIFI:
                return NetType.WIFI.getTypeValue();
            case NETWORK_4G:
                return NetType.LTE.getTypeValue();
            case NETWORK_3G:
                return NetType.SCDMA.getTypeValue();
            case NETWORK_2G:
                return NetType.GSM.getTypeValue();
            default:
                return NetType.OTHER.getTypeValue();
        }
    }



    /**
     * 获取平台
     */
    public static String getPlatform() {
        return "Android";
    }

    /**
     * 当前CPU是否为64位
     */
    public static boolean isCPU64() {
        // If reading /proc/cpuinfo throws IOException, or no Processor line is found, the method
        // returns false. Otherwise it does a case-sensitive search for "aarch64" in that line's
        // value.
        String processor = null;
        try {
            processor = getFieldFromCpuinfo("Processor");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (processor != null) {
            return processor.contains("aarch64");
        }
        return false;
    }

    /**
     * Scans /proc/cpuinfo line by line and returns the text after the colon of the first line that
     * fully matches the field name, or null when no line matches.
     */
    public static String getFieldFromCpuinfo(String field) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
        // The field name goes into the regex as is, and matches() needs the whole line to fit. So
        // "Processor\t: foo" gives "foo", but a line with text before the name does not match.
        Pattern regexpParse = Pattern.compile(field + "\\s*:\\s*(.*)");
        try {
            String line;
            while ((line = reader.readLine()) != null) {

                Matcher m = regexpParse.matcher(line);


                if (m.matches()) {
                    return m.group(1);
                }
            }
        } finally {
            // Closing in finally releases the file both on the early return and when readLine
            // throws IOException.
            reader.close();
        }
        return null;
    }

    /**
     * 获取信号强度dbm的方法
     */
    public static void getCurrentNetDBM(final Context context) {
        // Each call registers a new listener on the TelephonyManager. Readings arrive later
        // through callbacks and are stored in the config, not returned.
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(new PhoneStateListener() {
            // These fields persist across callbacks of one listener instance and hold the most
            // recent asu and the most recently stored dBm.
            private int asu = 0;
            private int lastSignal = 0;

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                String ssignal = signalStrength.toString();
                String[] parts = ssignal.split(" ");

                // The config is looked up on every callback, so readings are dropped while it is
                // null.
                AppConfig appConfig = EventManager.getAppConfig();
                // The network type is read at callback time and selects one of three paths: LTE,
                // the UMTS/HSPA family, or every other type.
                if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                    // From Android 10 on, the LTE signal is read in dBm; the GSM asu is unknown (99)
                    // on LTE there.
                    List<CellSignalStrengthLte> lteSignals = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class) : null;
                    if (appConfig != null && lteSignals != null && !lteSignals.isEmpty()) {
                        // Only the first LTE cell-signal entry is used.
                        lastSignal = lteSignals.get(0).getDbm();
                        appConfig.setSignalIntensity(lastSignal);
                    } else if (appConfig != null) {
                        asu = signalStrength.getGsmSignalStrength();
                        // Converts ASU to dBm. For example, asu 31 gives 2*31-113 = -51 dBm, and
                        // asu 0 gives -113 dBm. An unknown asu (99) is not stored.
                        if (asu != 99) {
                            lastSignal = (2 * asu - 113);
                            appConfig.setSignalIntensity(lastSignal);
                            Log.d("Event-->", "onSignalStrengthsChanged: setSignal_intensity" + lastSignal);
                        }
                    }
                } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                        || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                        || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                        || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {

                    // On UMTS-family networks the stored value depends on the operator: China
                    // Mobile gets the fixed -1, China Unicom the CDMA dBm, China Telecom the EVDO
                    // dBm, and any other operator leaves the previous value unchanged.
                    String providersName = DeviceUtils.getProvidersName(context);
                    if (NetOperator.CHINA_MOBILE.getTypeValue().equals(providersName)) {
                        if (appConfig != null) {
                            appConfig.setSignalIntensity(-1);
                        }
                    } else if (NetOperator.CHINA_UNICOM.getTypeValue().equals(providersName)) {
                        if (appConfig != null) {
                            int cdmaDbm = signalStrength.getCdmaDbm();
                            appConfig.setSignalIntensity(cdmaDbm);
                            Log.d("Event-->", "onSignalStrengthsChanged: setSignal_intensity" + "  cdmaDbm: " + cdmaDbm);
                        }
                    } else if (NetOperator.CHINA_TELECOM.getTypeValue().equals(providersName)) {
                        if (appConfig != null) {
                            int evdoDbm = signalStrength.getEvdoDbm();
                            appConfig.setSignalIntensity(evdoDbm);
                            Log.d("Event-->", "onSignalStrengthsChanged: setSignal_intensity" + "  evdoDbm: " + evdoDbm);
                        }
                    }
                } else {
                    // Other network types apply the same asu-to-dBm conversion; for example, asu
                    // 20 gives 40 - 113 = -73. The value is stored whenever the config exists.
                    int dbm = signalStrength.getGsmSignalStrength() * 2 - 113;
                    if (appConfig != null) {
                        appConfig.setSignalIntensity(dbm);
                        Log.d("Event-->", "onSignalStrengthsChanged: setSignal_intensity" + "  dbm: " + dbm);
                    }
                }
            }
        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
}
