package stubs.shadows.video;

import com.velravik.video.jni.DanaAirLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native "VelravikAirLink" library on the JVM: the Wi-Fi info is taken and the
 * broadcast starts and stops, but no device answers on its own; tests report the result through
 * the callback the native code calls.
 */
@Implements(DanaAirLink.class)
public class ShadowDanaAirLink {

    private static DanaAirLink.NetConfigInfo lastInfo;
    private static boolean running;

    @Implementation
    protected static int nativeSetWifiInfo(DanaAirLink.NetConfigInfo info, boolean hasDid, String did, long second) {
        if (info == null) {
            return -1;
        }
        lastInfo = info;
        return 0;
    }

    @Implementation
    protected static int nativeStart() {
        running = true;
        return 0;
    }

    @Implementation
    protected static int nativeStartFtcV3() {
        running = true;
        return 0;
    }

    @Implementation
    protected static int nativeStop() {
        running = false;
        return 0;
    }

    public static boolean isRunning() {
        return running;
    }

    public static DanaAirLink.NetConfigInfo getLastInfo() {
        return lastInfo;
    }

    /** Reports the configuration result, as the native code does. */
    public static void deliverResult(int errCode) {
        ReflectionHelpers.callStaticMethod(DanaAirLink.class, "nativeOnReceiveResult",
                ReflectionHelpers.ClassParameter.from(int.class, errCode));
    }

    @org.robolectric.annotation.Resetter
    public static void reset() {
        lastInfo = null;
        running = false;
    }
}
