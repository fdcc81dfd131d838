// Stand-in for the Xiaomi push SDK client (com.xiaomi.mipush.sdk.MiPushClient, not served).
// Registration gives no token unless a test has set one with setTestRegId; then the "register"
// result is delivered to the app's PushMessageReceiver by broadcast, as the SDK does.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class MiPushClient {
    static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "key_command";
    /** A delivered message (MiPushMessage) and its kind: pass-through (no kind), arrived or clicked. */
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_MESSAGE_TYPE = "key_message_type";
    public static final String MESSAGE_ARRIVED = "arrived";
    public static final String MESSAGE_CLICKED = "clicked";
    private static String testRegId;

    /** Test hook: the token the next registration hands out (null: none). */
    public static void setTestRegId(String id) {
        testRegId = id;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (testRegId == null) {
            return;
        }
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(Collections.singletonList(testRegId));
        result.setResultCode(0);
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(EXTRA_COMMAND, result));
    }

    public static void unregisterPush(Context context) {
    }
}
