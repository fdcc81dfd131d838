/*
 * Static helpers for the push layer: file and string MD5 hashing, device facts (screen size, CPU
 * count, memory, SIM, identifiers), system-settings intents, JSON posting over OkHttp and
 * component toggling. getPushStates ties several of them together. It starts an asynchronous HMS
 * connection whose callbacks later write into a shared map, reads the running-service list once
 * and checks it for two service class names, then sleeps briefly before returning that map.
 * md5File and md5 both go through toHex, so every hash comes out as lowercase hex with two
 * characters per byte. Several device lookups catch exceptions and fall back to a default value.
 */
package app.push;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;

import android.support.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Utils {


    /**
     * Returns false for a null expected hash, a null file, or a file that cannot be hashed.
     * Otherwise it compares case-insensitively, so an uppercase expected value still matches the
     * lowercase hex from md5File.
     */
    public static boolean checkFileMd5(String md5, File file) throws IOException {
        String md5file = null;
        if (md5 == null || md5 == "" || file == null) {
            return false;
        }
        md5file = md5File(file);
        if (md5file == null) {
            return false;
        }
        return md5file.equalsIgnoreCase(md5);
    }


    public static boolean isTablet(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int widthPixels = display.getWidth();
        int heightPixels = display.getHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Physical size in inches is pixels divided by dots per inch on each axis, and the
        // diagonal follows from Pythagoras. Example: 1200 by 1920 pixels at 240 dpi on both axes
        // gives 5 and 8 inches and a diagonal of about 9.43, so the device counts as a tablet; 7
        // inches is the lowest diagonal that does.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        double diagonal = Math.sqrt(x + y);
        if (diagonal >= 7) {
            return true;
        } else {
            return false;
        }
    }


    // 返回app的系统设置界面
    public static Intent getAppDetailsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a non-activity context such as a service or
        // receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // Only API 8 and below reach this branch. It targets the legacy installed-app details
            // screen by explicit class name and passes the package through an extra instead of a
            // package URI.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }


    /**
     * Accepts entries named cpu followed by exactly one digit, cpu0 through cpu9, because
     * Pattern.matches requires the whole name to match.
     */
    private static class CpuDirFilter implements FileFilter {
        public boolean accept(File pathname) {
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Counts per-core directories under sysfs and returns the larger of that count and the
     * runtime's available processor count. Example: 8 cpu directories with 4 processors available
     * returns 8. An unreadable directory leaves -1, which the runtime count then replaces.
     */
    public static int getCpuCount() {
        int cpuNum = -1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            if (files != null) {
                cpuNum = files.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int processors = Runtime.getRuntime().availableProcessors();
        if (cpuNum < processors) {
            cpuNum = processors;
        }
        return cpuNum;
    }


    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * True only when the configured locale's language code is exactly zh, whatever the region or
     * script.
     */
    private static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.equals("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Streams the file through MD5 in 8 KB chunks so a large file is never loaded whole. It
     * returns null when MD5 is unavailable, the file cannot be opened, or reading or closing
     * throws.
     */
    public static String md5File(File file) {
        MessageDigest digest = null;
        InputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            // read returns -1 at end of stream; the loop also stops on a zero-length read.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                return null;
            }
        }
        return toHex(digest.digest());
    }


    /**
     * Hashes the string's bytes in the platform default charset, so the same text can hash
     * differently where that default differs. Null input returns null.
     */
    public static String md5(String info) {
        String md5Hex = null;
        if (null == info) {
            return null;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] enc = digest.digest(info.getBytes());
        md5Hex = toHex(enc);
        return md5Hex;
    }

    /**
     * Shifts each signed byte into 0..255 and pads values below 16 with a zero, so every byte
     * yields exactly two lowercase hex digits. Example: byte -1 becomes 255 and then ff; byte 10
     * becomes 0a.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int a = bytes[i];
            if (a < 0) {
                a += 256;
            }
            if (a < 16) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(a));
        }
        return ret.toString();
    }


    private static List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 running services; a service beyond that cap is never seen by
        // isServiceRunning.
        return am.getRunningServices(100);
    }

    /**
     * Matches the service component's class name exactly and case-sensitively. An empty list
     * returns false without looping.
     */
    public static boolean isServiceRunning(List<ActivityManager.RunningServiceInfo> serviceList, String serviceClassName) {
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            String name = serviceList.get(i).service.getClassName().toString();
            if (name.equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns as soon as the connection is started. The pd_huawei entry is written later from HMS
     * callbacks: true on connect or suspension, false on failure. It can therefore still be
     * missing when the caller reads the map.
     */
    public static void putHuaweiState(Context ctx, final Map<String, Boolean> states) {
        HuaweiIdSignInOptions signInOptions = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();
        final HuaweiApiClient client = new HuaweiApiClient.Builder(ctx)
                .addApi(HuaweiId.SIGN_IN_API, signInOptions)
                .addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected() {
                        states.put("pd_huawei", true);
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        states.put("pd_huawei", true);
                    }
                }).addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {

                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        states.put("pd_huawei", false);
                    }
                }).build();
        client.connect();
    }

    /**
     * Looks the class up in a service list fetched once by the caller and stores the result under
     * pd_xiaomi.
     */
    public static void putXiaomiState(List<ActivityManager.RunningServiceInfo> serviceList, Map<String, Boolean> states) {
        String className = "com.xiaomi.push.service.XMPushService";
        boolean isRunning = isServiceRunning(serviceList, className);
        states.put("pd_xiaomi", isRunning);
    }

    /**
     * Same check as the Xiaomi one, for the Baidu push service class, stored under pd_baidu.
     */
    public static void putBaiduState(List<ActivityManager.RunningServiceInfo> serviceList, Map<String, Boolean> states) {
        String className = "com.baidu.android.pushservice.PushService";
        boolean isRunning = isServiceRunning(serviceList, className);
        states.put("pd_baidu", isRunning);
    }

    /**
     * The Huawei entry arrives asynchronously, while the Xiaomi and Baidu entries are filled
     * synchronously from one shared service-list query.
     */
    public static Map<String, Boolean> getPushStates(Context ctx) {
        Map<String, Boolean> states = new HashMap<String, Boolean>();
        putHuaweiState(ctx, states);
        List<ActivityManager.RunningServiceInfo> serviceList = Utils.getRunningServices(ctx);
        putXiaomiState(serviceList, states);
        putBaiduState(serviceList, states);
        // Blocks the calling thread for 200 ms to give the HMS connection time to report. The map
        // is returned as-is whether or not pd_huawei has been set by then.
        SystemClock.sleep(200);
        return states;
    }


    /**
     * Treats null, blank text and the literal word null (any case, surrounding whitespace ignored)
     * as empty. Example: "  NULL " is empty and " x " is not.
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * The first non-empty argument becomes the reference, and each later one must equal it
     * ignoring case; any empty argument returns false at once. No arguments returns true. Values
     * are not trimmed for the comparison, so "a" and " a" differ.
     */
    public static boolean isAllSameNonEmpty(String... strArray) {
        String tempStr = null;
        for (String str : strArray) {
            if (isEmpty(str)) {
                return false;
            } else if (null == tempStr) {
                tempStr = str;
            } else if (!str.equalsIgnoreCase(tempStr)) {
                return false;
            }
        }
        return true;
    }

    // 判断设备上是否有SIM卡
    public static boolean hasSim(Context context) {
        // Starts true and is cleared when the SIM is absent or unknown, when both serial and
        // subscriber id are empty, or when any call throws, for example because a required
        // permission is missing.
        boolean hasSimCard = true;
        TelephonyManager telMgr;
        try {
            telMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // SIM_STATE_UNKNOWN is numerically below SIM_STATE_ABSENT, so an unknown state also
            // counts as no SIM.
            if (telMgr.getSimState() > TelephonyManager.SIM_STATE_ABSENT) {
                String simSn = telMgr.getSimSerialNumber();
                String imsi = telMgr.getSubscriberId();
                if (TextUtils.isEmpty(simSn) && TextUtils.isEmpty(imsi)) {
                    hasSimCard = false;
                }
            } else {
                hasSimCard = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasSimCard = false;
        }

        return hasSimCard;
    }

    public static String getSimOperator(Context context) {
        // A null context yields an empty string instead of a telephony query.
        if (context != null) {
            TelephonyManager phoneMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return phoneMgr.getSimOperatorName();
        }
        return "";
    }

    // 获取内存中总的能用的大小， 以B为单位
    public static long getTotalMemory() {
        long mTotal = 0;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            // The first line of /proc/meminfo is the total in kilobytes. The second
            // whitespace-separated field is parsed and multiplied by 1024 to get bytes. Example:
            // "MemTotal: 3915420 kB" gives 4009390080.
            mTotal = Long.valueOf(br.readLine().split("\\s+")[1]) * 1024;
            br.close();
        } catch (IOException e) {
        }
        // Stays 0 when the file cannot be opened or read.
        return mTotal;
    }

    /**
     * Tries sources in order and returns the first usable one: ANDROID_ID, the Wi-Fi MAC address,
     * the telephony device id unless it contains ten consecutive zeros, and finally a build hash.
     * Each failing lookup is logged and the next one tried, so the build hash is reached whenever
     * all the others fail.
     */
    public static String getDeviceId(Context context) {

        String id;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The serial is appended only to a non-empty ANDROID_ID; otherwise the later fallbacks
            // are tried.
            if (!TextUtils.isEmpty(id)) {
                return id + Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo != null) {
                id = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
            if (!TextUtils.isEmpty(id) && !id.contains("0000000000")) {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenates build properties with a fixed literal and hashes them. The result is a
        // 32-character lowercase hex id that depends only on the build's properties.
        id = md5(Build.BOARD + Build.BOOTLOADER + Build.BRAND + Build.CPU_ABI
                + Build.CPU_ABI2 + Build.DEVICE + Build.DISPLAY + Build.FINGERPRINT + Build.HARDWARE
                + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.RADIO
                + Build.SERIAL + Build.TAGS + Build.TYPE + "unknown" + Build.USER);
        return id;
    }

    public static void openMiuiPermissionSettings(Context context) {

        // Targets the MIUI permission editor by explicit component and passes this app's package.
        // If that activity is missing, the exception is logged and nothing opens.
        Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiIntent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        miuiIntent.putExtra("extra_pkgname", context.getPackageName());

        try {
            context.startActivity(miuiIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Meizu app-security screen for the given package, which need not be the caller's
     * own; a missing handler is only logged.
     */
    public static void openMeizuPermissionSettings(Context context, String packageName) {

        Intent meizuIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        meizuIntent.addCategory(Intent.CATEGORY_DEFAULT);
        meizuIntent.putExtra("packageName", packageName);

        try {
            context.startActivity(meizuIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches Huawei's permission manager with NEW_TASK. Any failure to resolve or start it is
     * logged and swallowed.
     */
    public static void openHuaweiPermissionSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsed once and reused as the content type of every JSON body.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Enqueues the POST and returns at once. The response or failure is delivered to handler on an
     * OkHttp worker thread, not the caller's thread.
     */
    public static void postJson(OkHttpClient client, String url, String json, Callback handler) throws IOException {
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(handler);
    }

    /**
     * Toggles the component for clazz within this app's package, and DONT_KILL_APP keeps the
     * running process alive across the change. While disabled, the system does not start that
     * component.
     */
    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        ComponentName componentName = new ComponentName(context, clazz.getName());
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(
                componentName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
