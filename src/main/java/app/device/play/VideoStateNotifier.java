package app.device.play;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.device.listener.StreamState;
import app.device.session.UniqueId;

/**
 * Tells the app about a player's video state through a local broadcast.
 */
public class VideoStateNotifier {

    public static final String ACTION_VIDEO_STATE = "app.device.play.VIDEO_STATE";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_STATE = "state";

    public static void notifyVideoStateChanged(Context context, UniqueId id, StreamState state) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_VIDEO_STATE);
        intent.putExtra(EXTRA_ID, String.valueOf(id == null ? null : id.getUniqueId()));
        intent.putExtra(EXTRA_STATE, state == null ? null : state.name());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
