/*
 * Thin wrapper over the upstream SdkManager: a support check, and an init that also starts the
 * SDK.
 */
package app.sdk;

import android.content.Context;

import upstream.sdk.core.SdkManager;
import upstream.sdk.core.callback.SdkCallback;

public class SdkBridge {

    /**
     * 检测上游 SDK 是否可用
     */
    public static boolean isAvailable(Context context) {
        return SdkManager.isSupported(context);
    }

    /**
     * 初始化上游 SDK
     */
    public static void init(Context context, String appId, String appKey, SdkCallback callback) {
        // start runs only if init returns normally. Any exception from either is swallowed, so
        // callers get no failure signal.
        try {
            SdkManager.getInstance().init(context, appId, appKey, callback);
            SdkManager.getInstance().start();
        } catch (Exception ignored) {
        }
    }
}
