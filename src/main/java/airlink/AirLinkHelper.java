/*
 * Starts and stops a native AirLink network-configuration run that sends an SSID, password and
 * encryption code, and passes its result code to a caller's listener. Each start method stores the
 * caller's listener in one static field before calling the native start. A single shared native
 * listener reads that field when a result arrives and converts the code with
 * AirLinkResult.valueOf. Because the field is static, a later start replaces an earlier listener,
 * and stop clears it so late results are dropped. Every method reports success only when the
 * native call returns 0.
 */
package airlink;

import com.velravik.video.jni.DanaAirLink;

import wifi.AirLinkResult;
import wifi.WifiEncryption;

public class AirLinkHelper {
    /**
     * Written by every start method and cleared by stop; resultListener reads it on each result,
     * so it always belongs to the most recent start.
     */
    private static ResultListener callback = null;
    // Forwards native AirLink results to the currently registered callback.
    private static DanaAirLink.OnAirLinkResultListener resultListener = new DanaAirLink.OnAirLinkResultListener() {

        @Override // com.velravik.video.jni.DanaAirLink.OnAirLinkResultListener
        public void onReceiveAirLinkResult(int resultCode) {
            if (AirLinkHelper.getCallback() != null) {
                // A code that matches no AirLinkResult becomes null through valueOf and is passed
                // on as null.
                AirLinkHelper.getCallback().onResult(AirLinkResult.valueOf(resultCode));
            }
        }
    };

    public interface ResultListener {
        void onResult(AirLinkResult airLinkResult);
    }

    public static ResultListener getCallback() {
        return callback;
    }

    public static boolean startConfig(String ssid, String pwd, WifiEncryption encryptionType, long timeout, ResultListener resultCallback) {
        // Set before the native start, so a result delivered during that call already finds the
        // listener.
        callback = resultCallback;
        if (DanaAirLink.start(new DanaAirLink.NetConfigInfo(ssid, pwd, encryptionType.getNum()), timeout, resultListener) == 0) {
            return true;
        }
        return false;
    }

    public static boolean startConfigWithExtra(String ssid, String pwd, WifiEncryption encryptionType, String extra, long timeout, ResultListener resultCallback) {
        callback = resultCallback;
        // Same as startConfig, but uses the native overload that also takes the extra string.
        if (DanaAirLink.start(new DanaAirLink.NetConfigInfo(ssid, pwd, encryptionType.getNum()), extra, timeout, resultListener) == 0) {
            return true;
        }
        return false;
    }

    public static boolean startConfigDetailed(String ssid, String pwd, WifiEncryption encryptionType, String moduleParam1, String moduleParam2, String moduleParam3, String moduleParam4, String moduleParam5, long timeout, ResultListener resultCallback) {
        callback = resultCallback;
        // The five module parameters travel inside the config info rather than as separate native
        // arguments.
        if (DanaAirLink.start(new DanaAirLink.NetConfigInfo(ssid, pwd, encryptionType.getNum(), moduleParam1, moduleParam2, moduleParam3, moduleParam4, moduleParam5), timeout, resultListener) == 0) {
            return true;
        }
        return false;
    }

    public static boolean startConfigDetailedWithExtra(String ssid, String pwd, WifiEncryption encryptionType, String moduleParam1, String moduleParam2, String moduleParam3, String moduleParam4, String moduleParam5, String extra, long timeout, ResultListener resultCallback) {
        callback = resultCallback;
        if (DanaAirLink.start(new DanaAirLink.NetConfigInfo(ssid, pwd, encryptionType.getNum(), moduleParam1, moduleParam2, moduleParam3, moduleParam4, moduleParam5), extra, timeout, resultListener) == 0) {
            return true;
        }
        return false;
    }

    public static boolean stop() {
        // Cleared before the native stop, so any result that arrives afterwards is dropped by
        // resultListener's null check.
        callback = null;
        if (DanaAirLink.stop() == 0) {
            return true;
        }
        return false;
    }
}
