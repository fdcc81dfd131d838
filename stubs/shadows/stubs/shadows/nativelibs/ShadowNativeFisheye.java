// Robolectric shadow standing in for the native fisheye library (libNative) behind
// com.welmevo.NativeFisheye. Plain: frames are not recognised as the vendor's fisheye stream
// (draw 0, stream status 0), so the renderer reports no picture.
package stubs.shadows.nativelibs;

import com.welmevo.NativeFisheye;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeFisheye.class)
public class ShadowNativeFisheye {
    @Implementation
    protected static int nativeDrawTexture(byte[] srcy, byte[] srcu, byte[] srcv, int type, int mdcoord) {
        return 0;
    }

    @Implementation
    protected static int nativeGetStreamStatus() {
        return 0;
    }
}
