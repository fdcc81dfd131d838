/*
 * Lazily created singleton that also declares a LiveMode enum for video, audio and talkback; it
 * has no fields or methods beyond getInstance.
 */
package app.device.session;

/**
 * 直播会话（单例）
 */

public class LiveSession {

    public enum LiveMode {
        LIVE_VIDEO,
        LIVE_AUDIO,
        LIVE_TALKBACK
    }

    //单例
    private LiveSession() {
    }

    private static LiveSession instance;

    public static LiveSession getInstance() {
        // Double-checked locking: the inner check keeps two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LiveSession.class) {
                if (instance == null) {
                    instance = new LiveSession();
                }
            }
        }
        return instance;
    }


}
