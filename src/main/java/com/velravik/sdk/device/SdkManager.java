/*
 * A singleton entry point that loads the native library, owns one DeviceManager shared by the
 * command object and the callback dispatcher, and forwards configuration to native calls. openSdk
 * must return 0 before command() or cbDispatcher() can be used. Both check the opened flag, which
 * openSdk sets and a successful closeSdk clears. Settings such as the server address, the user and
 * the BSSID go straight to the native layer, and its status code comes back to the caller.
 */
package com.velravik.sdk.device;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.device.constant.AuthType;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.device.cmd.util.Logger;

/**
 * Sdk's Facade to be called. Gives access to the Command
 * (com.velravik.sdk.device.Command) and to the callback dispatcher.
 */
public class SdkManager {

    static {
        // Runs once when the class initializes, so the library is loaded before any native method
        // is reached through this class, including the static debug calls.
        System.loadLibrary("velravik_sdk_device");
    }

    public static final String MOBILE_DEAULT_BSSID = "00:00:00:00:00:00";

    /**
     * Holds the account and, as setUser fills it, the sak value in secret.
     */
    public static class Credential {
        public String account;
        public String secret;

        public Credential(String account, String secret) {
            this.account = account;
            this.secret = secret;
        }
    }

    /**
     * val is the int passed to native_setMode: ONLINE sends 0 and LOCAL sends 1.
     */
    public enum Mode2 {
        ONLINE(0), LOCAL(1);

        private final int val;

        Mode2(int value) {
            val = value;
        }
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which get triggers; JVM class
         * initialization makes this happen only once.
         */
        public static SdkManager instance = new SdkManager();

        private InstanceHolder() {}
    }

    private static final String CACHE_DIR_NAME = "SDK_CACHE";

    private final DeviceManager deviceManager;

    // 依赖
    private final CallbackDispatcher callbackDispatcher;
    private Command command;
    private Context context;

    private Credential credential;

    private AtomicBoolean opened;

    /**
     * All three collaborators receive the same DeviceManager instance.
     */
    private SdkManager() {
        deviceManager = new DeviceManager();
        callbackDispatcher = new CallbackDispatcher(deviceManager);
        command = new CommandImpl(deviceManager);
        opened = new AtomicBoolean(false);
    }

    /**
     * Expects six colon-separated hex parts. Fewer parts throw ArrayIndexOutOfBoundsException,
     * non-hex parts throw NumberFormatException, and null or empty input gives six zero bytes.
     * Example: "0A:1B:2C:3D:4E:FF" becomes 10, 27, 44, 61, 78 and -1, since 0xFF masked to 255 and
     * then cast to byte is -1.
     */
    private byte[] macToBytes(String mac) {
        byte[] macBytes = new byte[6];
        if (TextUtils.isEmpty(mac))
            return macBytes;
        String[] strsMac = mac.split(":");
        for (int i = 0; i < 6; i++) {
            macBytes[i] = (byte) (Integer.decode("0x" + strsMac[i]) & 0xff);
        }
        return macBytes;
    }

    /**
     * enable turns the verbose and debug Logger flags and native debug on or off together.
     */
    public static void debug(boolean enable, boolean enableLog) {
        Logger.setVerbose(enable);
        Logger.setDebugEnabled(enable);
        DeviceManager.nativeDebug(enable);
    }

    public static SdkManager get() {
        return InstanceHolder.instance;
    }

    public static void registerDebugCallback(OnDebugListener l) {
        DeviceManager.nativeRegisterDebugListener(l);
    }

    /**
     * 回调分发器，可以注册设置各种回调。<br>
     * <b>只有在成功调用 [openSdk] 之后才能调用此方法，否则抛出异常。</b>
     * 
     * @return 回调分发器
     */
    public CallbackDispatcher cbDispatcher() {
        if (!opened.get())
            throw new UnsupportedOperationException(
                    "sdk wasn't opened or opened failed! be sure to open it before you call command");

        return callbackDispatcher;
    }

    /**
     * 关闭sdk，调用反初始化。
     * 
     * @return 底层返回的状态码
     */
    public int closeSdk() {
        int errorCode = deviceManager.native_deinit();
        // opened is cleared only when deinit returns 0, so after a successful close command()
        // and cbDispatcher() no longer pass their check.
        if (errorCode == 0)
            opened.set(false);
        return errorCode;
    }

    /**
     * 发起命令请求的入口。
     * 
     * <b> 只有在成功调用 [openSdk] 之后才能调用此方法，否则抛出异常。</b>
     * 
     * @return 命令
     */
    public Command command() {
        if (!opened.get())
            throw new UnsupportedOperationException(
                    "sdk wasn't opened or opened failed! be sure to open it before you call command");

        return command;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 打开sdk，初始化底层库，缓存目录放在应用私有目录下。
     * 
     * @param context 上下文，一般是application
     * @return 底层返回的状态码，0 代表打开成功
     */
    public int openSdk(Context context) {
        // The cache lives in SDK_CACHE under the app's private files dir; it is created if absent,
        // and its path is handed to native_init.
        File cacheDir = context.getFilesDir();
        File sdkCacheDir = new File(cacheDir, CACHE_DIR_NAME);

        if (! sdkCacheDir.exists()) {
            sdkCacheDir.mkdir();
        }
        int errorCode = deviceManager.native_init(sdkCacheDir.getPath());
        // Any nonzero code leaves opened false, so a failed reopen also blocks command() and
        // cbDispatcher().
        opened.set(errorCode == 0);
        return errorCode;
    }

    /**
     * SDK版本。
     */
    public String sdkVersion() {
        return deviceManager.native_libVersion();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEnStatus(boolean status) {
        deviceManager.native_setEnStatus(status);
    }

    public int setMode(Mode2 mode) {
        return deviceManager.native_setMode(mode.val);
    }

    /**
     * 设置平台服务器地址
     * 
     * @param host IP地址
     * @param port 端口号
     * @return -1 代表参数为空，否则为底层返回的状态码
     */
    public int setServerIP(String host, String port) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
            return -1;
        }
        int errorCode = deviceManager.native_setServerIp(host, port);
        return errorCode;
    }

    /**
     * 设置用户信息。
     * 
     * @param account 要设置的用户
     * @param sak 要设置的sak
     * @param ssk 要设置的ssk
     * @return 底层返回的状态码
     */
    public int setUser(String account, String sak, String ssk, AuthType appId) {
        // The three native calls run in this fixed order, but only the status of
        // native_setUserInfo is returned; the codes from the two earlier calls are overwritten.
        this.credential = new Credential(account, sak);
        int errorCode = deviceManager.native_setSakSsk("","");
        errorCode = deviceManager.native_setDdpSuite(Integer.valueOf("1"));
        errorCode = deviceManager.native_setUserInfo(account, sak, ssk, appId.getValue());
        return errorCode;
    }

    /**
     * 设置连接在手机上wifi的bssid
     * 
     * @param wifiBSSID 必须传对应的bssid
     * @return 底层返回的状态码
     */
    public int setWifiBSSID(String wifiBSSID) {
        byte[] wifiBSSIDBytes;
        // A null or empty BSSID falls back to MOBILE_DEAULT_BSSID, which converts to six zero
        // bytes.
        if (!TextUtils.isEmpty(wifiBSSID))
            wifiBSSIDBytes = macToBytes(wifiBSSID);
        else
            wifiBSSIDBytes = macToBytes(MOBILE_DEAULT_BSSID);

        int errorCode = deviceManager.native_setWifiBssid(wifiBSSIDBytes);
        return errorCode;
    }

    /**
     * 触发更新连接状态。
     */
    public void tryToUpdateConnInfo() {
        // Always passes type 0 to the native trigger.
        deviceManager.native_trigupDateConn(0);
    }
}
