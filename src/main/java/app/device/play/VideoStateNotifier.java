package app.device.play;

import android.content.Context;

import app.device.listener.StreamState;
import app.device.session.UniqueId;
import app.display.TimeAnalytics;

/**
 * Reports a player's video state changes as the time statistics of TimeAnalytics.
 */
public class VideoStateNotifier {

    public static void notifyVideoStateChanged(Context context, UniqueId id, StreamState state) {
        TimeAnalytics.reportPageState(context, id, state);
    }
}
