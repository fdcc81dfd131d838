// Robolectric shadow standing in for the webrtc echo canceller (libwebrtc_jni) behind
// com.android.aec.util.WebRtcUtil. Plain: no echo is removed; the near-end audio passes through.
package stubs.shadows.nativelibs;

import com.android.aec.util.WebRtcUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebRtcUtil.class)
public class ShadowWebRtcUtil {
    @Implementation
    protected static int init(long sampleRate) {
        return 0;
    }

    @Implementation
    protected static int bufferFarendAndProcess(byte[] nearendNoisy, byte[] nearendClean, byte[] out, int msInSndCardBuff,
                                                int filterDelay, int skewMode, float controlRatio, float volumeMultiple) {
        System.arraycopy(nearendNoisy, 0, out, 0, Math.min(nearendNoisy.length, out.length));
        return 0;
    }
}
