/*
 * Static helpers that read device, app and network facts from Android system services,
 * /proc/cpuinfo and the package manager, most of them returning a fallback value (null, -1, "1.0",
 * false or a fixed string) instead of throwing. listenSignalStrength registers a telephony
 * callback that converts each signal update to dBm and stores it in the shared AppConfig obtained
 * from EventManager. For 3G network types it picks the reading by the carrier string from
 * getOperatorName. getUserAgent builds its text from getModel and package data, and isArm64
 * depends on readCpuInfo.
 */
package app.device2;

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

import com.blankj.utilcode.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.event.AppConfig;
import app.event.EventManager;
import app.report.type.CarrierType;
import app.report.type.NetworkType;

public class SystemInfo {

    /**
     * Asks the package manager about this app's own package, so the answer covers only permissions
     * granted to the calling app.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName());
    }

    public static String getAndroidId(Context context) {
        // Returns null when the secure setting is absent, otherwise the ID in upper case, so every
        // caller sees one casing.
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return null == androidId ? null : androidId.toUpperCase();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        // Stays -1 when the package manager cannot find this package, so callers can treat -1 as
        // unknown.
        int versionCode = -1;
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    public static String getVersionName(Context context) {

        // Keeps "1.0" only when the lookup throws; a manifest without a versionName yields null,
        // not "1.0".
        String versionName = "1.0";
        try {
            final PackageManager pm = context.getPackageManager();
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    public static String getOsName() {
        return "Android";
    }


    /**
     * 监听信号强度
     */
    public static void listenSignalStrength(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager)context
            .getSystemService(Context.TELEPHONY_SERVICE);
        // The anonymous listener keeps its two fields across callbacks for as long as it stays
        // registered, and the network type is read again from telephonyManager on every update
        // rather than fixed at registration.
        telephonyManager.listen(new PhoneStateListener() {
            private int lastGsmSignal = 0;
            private int signalDbm = 0;

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                String signalInfo = signalStrength.toString();
                String[] params = signalInfo.split(" ");

                // AppConfig may be null, so every branch checks it before storing a value.
                AppConfig appConfig = EventManager.getAppConfig();
                if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                    // From Android 10 on, the LTE signal is read in dBm; the GSM asu is unknown (99)
                    // on LTE there.
                    List<CellSignalStrengthLte> lteSignals = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class) : null;
                    // Uses the dBm of the first LTE entry when the platform supplies one;
                    // otherwise it falls back to the GSM asu below.
                    if (null != appConfig && null != lteSignals && !lteSignals.isEmpty()) {
                        signalDbm = lteSignals.get(0).getDbm();
                        appConfig.setSignalIntensity(signalDbm);
                    // An unknown asu (99) is not stored.
                    } else if (null != appConfig && signalStrength.getGsmSignalStrength() != 99) {
                        lastGsmSignal = signalStrength.getGsmSignalStrength();
                        // lastGsmSignal keeps the last known asu; for example asu 20 gives 2 * 20
                        // - 113 = -73 dBm.
                        signalDbm = 2 * lastGsmSignal - 113;
                        appConfig.setSignalIntensity(signalDbm);
                        String message = "onSignalStrengthsChanged: setSignal_intensity" + signalDbm;
                    }
                } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA ||
                    telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA ||
                    telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
                    // The carrier string is compared in the URL-encoded form that getOperatorName
                    // returns; a carrier matching none of the three constants leaves the stored
                    // intensity unchanged.
                    String operatorName = getOperatorName(context);
                    if (CarrierType.CHINA_MOBILE.getTypeValue().equals(operatorName)) {
                        if (null != appConfig) {
                            // For this carrier on these 3G types the stored value is -1 rather
                            // than a measured dBm.
                            appConfig.setSignalIntensity(-1);
                        }
                    } else if (CarrierType.CHINA_UNICOM.getTypeValue().equals(operatorName)) {
                        if (null != appConfig) {
                            // This carrier stores the CDMA dBm reading, while the next carrier
                            // stores the EVDO reading.
                            int cdmaDbm = signalStrength.getCdmaDbm();
                            appConfig.setSignalIntensity(cdmaDbm);
                            String message = "onSignalStrengthsChanged: setSignal_intensity  cdmaDbm: " + cdmaDbm;
                        }
                    } else if (CarrierType.CHINA_TELECOM.getTypeValue().equals(operatorName)) {
                        if (null != appConfig) {
                            int evdoDbm = signalStrength.getEvdoDbm();
                            appConfig.setSignalIntensity(evdoDbm);
                            String message = "onSignalStrengthsChanged: setSignal_intensity  evdoDbm: " + evdoDbm;
                        }
                    }
                } else {
                    // Every other network type converts the GSM asu with the same formula; for
                    // example asu 10 gives 10 * 2 - 113 = -93 dBm.
                    int asu = signalStrength.getGsmSignalStrength();
                    int dbm = asu * 2 - 113;
                    if (null != appConfig) {
                        appConfig.setSignalIntensity(dbm);
                    }
                }
            }
        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    //获取厂商
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    //获取设备型号
    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isArm64() {
        String CPU_InfoStr = null;
        try {
            CPU_InfoStr = readCpuInfo("Processor");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns false when cpuinfo cannot be read or has no Processor line; the match is
        // case-sensitive, so only a value containing lowercase "aarch64" counts.
        return CPU_InfoStr != null && CPU_InfoStr.contains("aarch64");
    }

    public static String readCpuInfo(String name) throws IOException {

        // cpuinfo 每行格式为 "名称 : 值"
        BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
        // name goes into the regex unescaped, so any regex characters in it act as pattern syntax;
        // matches() needs the whole line to fit, and group 1 takes everything after the colon and
        // its spaces, so "Processor\t: X" yields "X".
        Pattern pattern = Pattern.compile(name + "\\s*:\\s*(.*)");

        String line;
        String value = null;
        try {
            // Only the first matching line is used, and the result is null when no line matches.
            // The reader is closed in finally, but a missing file throws from the FileReader
            // constructor before the try starts.
            while (null != (line = reader.readLine())) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.matches()) {
                    value = matcher.group(1);
                    break;
                }
            }
        } finally {
            reader.close();
        }

        return value;
    }

    public static String getNetworkTypeValue(NetworkUtils.NetworkType networkType) {
        String result = null;
        // A null networkType throws a NullPointerException from the switch; WIFI, 4G, 3G and 2G
        // map to report types, and every other constant becomes OTHER.
        switch (networkType) {
            case NETWORK_WIFI:
                result = NetworkType.WIFI.getTypeValue();
                break;
            case NETWORK_4G:
                result = NetworkType.LTE.getTypeValue();
                break;
            case NETWORK_3G:
                result = NetworkType.SCDMA.getTypeValue();
                break;
            case NETWORK_2G:
                result = NetworkType.GSM.getTypeValue();
                break;
            default:
                result = NetworkType.OTHER.getTypeValue();
                break;
        }
        return result;
    }


    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        if (am != null) {
            runningApps = am.getRunningAppProcesses();
        }
        if (runningApps == null) {
            return null;
        }
        // Searches the running processes one by one for the given pid; the result is null if the
        // activity service, its list or a matching entry is missing.
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo needs ACCESS_NETWORK_STATE, so without it the method reports
        // disconnected instead of letting the call throw a SecurityException.
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null) {
            return false;
        }
        return network.isConnected();
    }

    /**
     * 获取运营商
     *
     * @param context
     * @return
     */
    public static String getOperatorName(Context context) {

        // 运营商
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = manager.getSimOperator();
        String operatorStr = null;
        // Matches the SIM operator code by prefix: 46000 and 46002 map to CHINA_MOBILE, 46001 to
        // CHINA_UNICOM and 46003 to CHINA_TELECOM.
        if (null == imsi) {
            return CarrierType.NONE.getTypeValue();
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            operatorStr = CarrierType.CHINA_MOBILE.getTypeValue();
        } else if (imsi.startsWith("46001")) {
            operatorStr = CarrierType.CHINA_UNICOM.getTypeValue();
        } else if (imsi.startsWith("46003")) {
            operatorStr = CarrierType.CHINA_TELECOM.getTypeValue();
        }
        try {
            // The returned text is the UTF-8 URL-encoded form of the carrier value.
            operatorStr = URLEncoder.encode(operatorStr + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return operatorStr;
    }

    public static String getUserAgent(Context context) {
        // A null context yields an empty string, and any failure after this point leaves the bare
        // "app_android" prefix.
        if (null == context) {
            return "";
        }

        final String UA = "app_android";
        String ua = UA;
        try {
            String pkgName = context.getPackageName();
            String versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
            String versionCode = String.valueOf(context.getPackageManager().getPackageInfo(pkgName, 0).versionCode);

            String language = context.getResources().getConfiguration().locale.getLanguage();

            // Produces "app_android/<versionName>(<versionCode>) (<model>; Android <release>;
            // <language>)", taking the language from the current configuration locale.
            ua = String
                .format(UA + "/%s(%s) (%s; Android %s; %s)", versionName, versionCode, SystemInfo.getModel(), Build.VERSION.RELEASE, language);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return ua;
    }

}
