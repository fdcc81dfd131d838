// Stand-in for the native "VelravikSmartLink" library on the JVM: search and AP configuration
// start and stop, but no device answers on its own; tests report found devices
// or errors through the callbacks the native code calls.
package stubs.shadows.video;

import com.velravik.video.jni.DanaSmartLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(DanaSmartLink.class)
public class ShadowDanaSmartLink {

    @Implementation
    protected int startAPConfig(String ssid, String pwd) {
        return 0;
    }

    @Implementation
    protected int stopAPConfig() {
        return 0;
    }

    @Implementation
    protected int startSearch() {
        return 0;
    }

    @Implementation
    protected int stopSearch() {
        return 0;
    }

    /** A device answered the LAN search with its serial number. */
    public static void deviceFound(String snno) {
        ReflectionHelpers.callInstanceMethod(DanaSmartLink.getInstance(), "searchCallback",
                ReflectionHelpers.ClassParameter.from(String.class, snno));
    }

    /** The native side failed. */
    public static void error(int reason) {
        ReflectionHelpers.callInstanceMethod(DanaSmartLink.getInstance(), "errorCallback",
                ReflectionHelpers.ClassParameter.from(int.class, reason));
    }
}
