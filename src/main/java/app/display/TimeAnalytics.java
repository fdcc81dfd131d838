/*
 * Turns stream lifecycle states into broadcasts inside this process so that registered receivers
 * can time them. Every broadcast uses the VIDEO_ACTION action with an int "type" extra and a
 * String "tag" extra, and the type encodes both the state and one of three families.
 * reportPageState chooses the family from the UniqueId subclass and the state from StreamState,
 * then calls the matching send method.
 */
package app.display;

import android.support.v4.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;

import app.device.session.UniqueId;
import app.device.listener.StreamState;

/**
 * 时间分析
 *
 */
public class TimeAnalytics {

    private static final String TYPE_KEY = "type";
    private static final String TAG_KEY = "tag";
    private static final String CATEGORY_KEY = "category";

    /**
     * Type codes come in three families of start, running and stop: 0–2 for the plain family, 3–5
     * for the B family and 6–8 for the F family. Receivers must use the same numbers.
     */
    private static final int TYPE_START = 0;
    private static final int TYPE_RUNNING = 1;
    private static final int TYPE_STOP = 2;
    private static final int TYPE_START_B = 3;
    private static final int TYPE_RUNNING_B = 4;
    private static final int TYPE_STOP_B = 5;
    private static final int TYPE_START_F = 6;
    private static final int TYPE_RUNNING_F = 7;
    private static final int TYPE_STOP_F = 8;

    /**
     * Every send method in this class uses this action, so receivers filter on it and then switch
     * on the type extra.
     */
    public static final String VIDEO_ACTION = "Video_Time_Analytics";
    public static final String OTHER_ACTION = "Other_Time_Analytics";

    /**
     * LocalBroadcastManager delivers only inside this process, and sendBroadcast returns before
     * the receivers run.
     */
    public static void sendStartedTimeF(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_START_F);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Each running call is a separate broadcast, and nothing here tracks whether a matching start
     * was sent.
     */
    public static void sendRunningTimeF(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_RUNNING_F);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendStoppedTimeF(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_STOP_F);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This B-family method sends the same extras with type 3, and reportPageState uses it for
     * UserId identifiers.
     */
    public static void sendStartedTimeB(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_START_B);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendRunningTimeB(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_RUNNING_B);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendStoppedTimeB(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_STOP_B);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Plain family, type 0, used for SessionId, GridId and IntArrayId identifiers.
     */
    public static void sendStarted(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_START);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendRunning(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_RUNNING);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendStopped(Context context, String tag) {
        Intent intent = new Intent(VIDEO_ACTION);
        intent.putExtra(TYPE_KEY, TYPE_STOP);
        intent.putExtra(TAG_KEY, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 按标识类型和状态发送对应的时间统计
     *
     * @param context
     * @param entrityId
     * @param state
     */
    public static void reportPageState(Context context, UniqueId entrityId, StreamState state) {
        // The tag is the identifier's toString(); a null identifier, another UniqueId subclass or
        // a state other than STARTED, STOPPED or RUNNING sends nothing.
        if (state == StreamState.STARTED) {
            // SessionId, GridId and IntArrayId share the plain family, so receivers can tell them
            // apart only by tag.
            if (entrityId instanceof UniqueId.SessionId || entrityId instanceof UniqueId.GridId || entrityId instanceof UniqueId.IntArrayId) {
                TimeAnalytics.sendStarted(context, entrityId.toString());
            } else if (entrityId instanceof UniqueId.UserId) {
                TimeAnalytics.sendStartedTimeB(context, entrityId.toString());
            } else if (entrityId instanceof UniqueId.DeviceId) {
                TimeAnalytics.sendStartedTimeF(context, entrityId.toString());
            }
        } else if (state == StreamState.STOPPED) {
            if (entrityId instanceof UniqueId.SessionId || entrityId instanceof UniqueId.GridId || entrityId instanceof UniqueId.IntArrayId) {
                TimeAnalytics.sendStopped(context, entrityId.toString());
            } else if (entrityId instanceof UniqueId.UserId) {
                TimeAnalytics.sendStoppedTimeB(context, entrityId.toString());
            } else if (entrityId instanceof UniqueId.DeviceId) {
                TimeAnalytics.sendStoppedTimeF(context, entrityId.toString());
            }
        } else if (state == StreamState.RUNNING) {
            if (entrityId instanceof UniqueId.SessionId || entrityId instanceof UniqueId.GridId || entrityId instanceof UniqueId.IntArrayId) {
                TimeAnalytics.sendRunning(context, entrityId.toString());
            } else if (entrityId instanceof UniqueId.UserId) {
                TimeAnalytics.sendRunningTimeB(context, entrityId.toString());
            } else if (entrityId instanceof UniqueId.DeviceId) {
                TimeAnalytics.sendRunningTimeF(context, entrityId.toString());
            }
        }
    }

}
