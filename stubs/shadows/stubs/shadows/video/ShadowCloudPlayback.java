// Stand-in for the native "danalecloudplay" library on the JVM: a session is opened and takes
// data, but no frame is decoded (the other natives keep their defaults).
package stubs.shadows.video;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.velravik.video.jni.CloudPlayback")
public class ShadowCloudPlayback {

    @RealObject
    private Object realPlayback;

    @Implementation
    protected boolean nativeInit(int frame) {
        ReflectionHelpers.setField(realPlayback, "session", 1L);
        return true;
    }

    @Implementation
    protected int nativeUninit() {
        ReflectionHelpers.setField(realPlayback, "session", 0L);
        return 0;
    }

    @Implementation
    protected int nativeWriteBytes(String devId, int dataFormat, int channel, byte[] bytes, int len, boolean isAudio, boolean isVideo) {
        long session = ReflectionHelpers.getField(realPlayback, "session");
        return session != 0 ? 0 : -1;
    }
}
