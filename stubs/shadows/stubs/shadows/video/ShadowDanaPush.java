// Stand-in for the native "VelravikPush" library on the JVM: settings are taken, the service
// starts and stops, and its status follows; no server sends anything on its own, so tests
// deliver messages through the callback the native code calls.
package stubs.shadows.video;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@Implements(className = ShadowDanaPush.CLASS_NAME)
public class ShadowDanaPush {

    static final String CLASS_NAME = "com.velravik.video.jni.DanaPush";

    private static boolean started;
    private static List<Object> subInfos = new ArrayList<>();

    @Implementation
    protected static int nativeSetHbInterval(long hbInterval) {
        return 0;
    }

    @Implementation
    protected static int nativeSetSakSsk(String sak, String ssk, int envType) {
        return 0;
    }

    @Implementation
    protected static void nativeStop() {
        started = false;
    }

    @Implementation
    protected static int nativeStart() {
        started = true;
        return 0;
    }

    @Implementation
    protected static int nativeSetAppInfo(int appType, int videoChannelId, String did) {
        return 0;
    }

    @Implementation
    protected static List<Object> nativeGetSubList() {
        return new ArrayList<>(subInfos);
    }

    @Implementation
    protected static int nativeCheckStatus() {
        return started ? 0 : -1;
    }

    @Implementation
    protected static int nativeSubMsg(int subAction, List<Object> infos) {
        subInfos = infos == null ? new ArrayList<Object>() : new ArrayList<>(infos);
        return 0;
    }

    @Implementation
    protected static int nativeSetVideoPolicy(String videoPolicies) {
        return 0;
    }

    /** Delivers a push message (or an error code), as the native code does. */
    public static void receive(int retCode, Object msg) throws ClassNotFoundException {
        ClassLoader loader = ShadowDanaPush.class.getClassLoader();
        ReflectionHelpers.callStaticMethod(loader, CLASS_NAME, "nativeReceiveMsg",
                ReflectionHelpers.ClassParameter.from(int.class, retCode),
                ReflectionHelpers.ClassParameter.from(Class.forName(CLASS_NAME + "$PushMsgInfo", false, loader), msg));
    }

    @Resetter
    public static void reset() {
        started = false;
        subInfos = new ArrayList<>();
    }
}
