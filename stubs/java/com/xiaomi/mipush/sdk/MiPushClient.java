// Stand-in for the Xiaomi push SDK client (com.xiaomi.mipush.sdk.MiPushClient, not served).
// The Xiaomi push service is absent here: registration gives no token unless a test has set one
// (setTestToken). The SDK delivers to the app's PushMessageReceiver by broadcast, its extras named
// below.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    static final String EXTRA_COMMAND = "key_command";
    /** A delivered message (MiPushMessage) and its kind: pass-through (no kind), arrived or clicked. */
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_MESSAGE_TYPE = "key_message_type";
    public static final String MESSAGE_ARRIVED = "arrived";
    public static final String MESSAGE_CLICKED = "clicked";
    private static String testToken;

    /** Only a test's own call gives registration a token. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    /** With a token, its register result goes to the app's receiver, as the Xiaomi service sends it. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (testToken != null) {
            context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                    .putExtra(EXTRA_COMMAND, new MiPushCommandMessage("register", testToken)));
        }
    }

    public static void unregisterPush(Context context) {
    }
}
