// Stand-in for the Xiaomi push SDK client (com.xiaomi.mipush.sdk.MiPushClient, not served).
// The Xiaomi push service is absent here: registration gives no token. The SDK delivers to the
// app's PushMessageReceiver by broadcast, its extras named below.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    static final String EXTRA_COMMAND = "key_command";
    /** A delivered message (MiPushMessage) and its kind: pass-through (no kind), arrived or clicked. */
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_MESSAGE_TYPE = "key_message_type";
    public static final String MESSAGE_ARRIVED = "arrived";
    public static final String MESSAGE_CLICKED = "clicked";

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
