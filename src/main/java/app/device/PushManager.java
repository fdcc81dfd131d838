package app.device;

import app.camera.AppState;

/**
 * Whether pushes are taken: on unless switched off in the settings or after a forced log-out.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean loggedOut;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The user's push setting. */
    public boolean isPushEnabled() {
        return AppState.isPushEnabled;
    }

    /** Pushes are handled: enabled in the settings and the user not logged out. */
    public boolean isEnabled() {
        return AppState.isPushEnabled && !loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    /** The region the user picked at login, or null before one was picked. */
    public String getRegion() {
        return AppState.countryCode == null ? null : AppState.countryCode.getRegionName();
    }
}
