// Stand-in for the native "decoder" library behind Decoder on the JVM: no codec is present, so each
// NAL unit fed in yields one plain grey ARGB picture of a fixed size; recording cannot start, and
// the app-key authorisation check fails.
package stubs.shadows.video;

import android.content.Context;

import com.velravik.video.jni.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(Decoder.class)
public class ShadowDecoder {

    /** Size of the plain picture produced for every frame fed in. */
    public static final int WIDTH = 64;
    public static final int HEIGHT = 36;

    private boolean frameReady;

    @Implementation
    protected static boolean nativeCheckAuth(Context context, String appkey) {
        return false;
    }

    @Implementation
    protected void nativeInit(Context context, String appkey, int type) {
    }

    @Implementation
    protected void nativeSetFormat(int format) {
    }

    @Implementation
    protected long decodeFrameToDirectBuffer(ByteBuffer srcBuffer, int srcSize, ByteBuffer dstBuffer, int outWidth) {
        // The output buffer is the first one: fill it with opaque grey pixels (bytes R, G, B, A, as
        // an ARGB_8888 bitmap takes them), position kept at 0; the second takes the same grey
        // picture as YUV 4:2:0 (every plane 0x80).
        for (int i = 0; i + 3 < srcBuffer.capacity(); i += 4) {
            srcBuffer.putInt(i, 0x808080FF);
        }
        for (int i = 0; dstBuffer != null && i < dstBuffer.capacity(); i++) {
            dstBuffer.put(i, (byte) 0x80);
        }
        frameReady = false;
        return srcBuffer.capacity();
    }

    @Implementation
    protected void changeResolution() {
    }

    @Implementation
    protected boolean isFrameReady() {
        return frameReady;
    }

    @Implementation
    protected long copyFrameDataToRGB(ByteBuffer dstBuffer) {
        return 0;
    }

    @Implementation
    protected int getWidth() {
        return WIDTH;
    }

    @Implementation
    protected int getHeight() {
        return HEIGHT;
    }

    @Implementation
    protected int getOutputByteSize() {
        return WIDTH * HEIGHT * 4;
    }

    @Implementation
    protected void consumeNalUnitsFromDirectBuffer(ByteBuffer srcBuffer, int srcSize, long pts, boolean streamEnded) {
        frameReady = srcSize > 0;
    }

    @Implementation
    protected ByteBuffer allocDecodeBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    @Implementation
    protected int freeDecodeBuffer(ByteBuffer buffer) {
        return 0;
    }

    @Implementation
    protected void nativeDestroy() {
    }

    @Implementation
    protected void registerOnRecordFrameCallback(Decoder.OnRecordFrameCallback frameCallback) {
    }

    @Implementation
    protected void unregisterOnRecordFrameCallback(Decoder.OnRecordFrameCallback frameCallback) {
    }

    @Implementation
    protected int startRecord(String folder, int width, int height, int fps, int bits) {
        return -1;
    }

    @Implementation
    protected void stopRecord() {
    }

    @Implementation
    protected int writeAudioData(byte[] data) {
        return -1;
    }
}
