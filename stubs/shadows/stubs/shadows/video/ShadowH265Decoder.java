package stubs.shadows.video;

import com.velravik.video.jni.H265Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native "H265Decode" library on the JVM: no codec, so no frame is produced.
 */
@Implements(H265Decoder.class)
public class ShadowH265Decoder {

    @Implementation
    protected void decoderInit() {
    }

    @Implementation
    protected void decoderDestory() {
    }

    @Implementation
    protected long decodeFrameToDirectBuffer(ByteBuffer buffer) {
        return 0;
    }

    @Implementation
    protected boolean isFrameReady() {
        return false;
    }

    @Implementation
    protected long copyFrameDataToRGB(ByteBuffer buffer) {
        return 0;
    }

    @Implementation
    protected int getWidth() {
        return 0;
    }

    @Implementation
    protected int getHeight() {
        return 0;
    }

    @Implementation
    protected int getOutputByteSize() {
        return 0;
    }

    @Implementation
    protected int getRGBOutputByteSize() {
        return 0;
    }

    @Implementation
    protected void consumeNalUnitsFromDirectBuffer(byte[] buffer, long timeStamp) {
    }
}
