package app.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕状态
 */

public class ScreenStateMonitor {

    private ScreenStateListener listener;
    private Context context;
    private ScreenReceiver receiver;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /**
     * Receives callbacks on the thread that delivers the broadcasts.
     */
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * Passes each of the three actions to the listener set by startListening; other actions are
     * ignored.
     */
    public class ScreenReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    /**
     * 主动获取屏幕当前的状态
     */
    private void notifyScreenState() {
        // Asks the power service for the screen state, since broadcasts report only later changes.
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (manager.isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    /**
     * 注册action
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 开始监听屏幕状态
     */
    public void startListening(ScreenStateListener listener) {
        this.listener = listener;
        registerReceiver();
        // Registration comes before this check, so a change in between is still delivered and the
        // listener first receives the state as it is now.
        notifyScreenState();
    }

    /**
     * 逆注册，取消监听
     */
    public void stopListening() {
        // Call only after startListening; Android throws when asked to unregister a receiver that
        // is not registered.
        context.unregisterReceiver(receiver);
    }
}
