package stubs.shadows.video;

import android.content.Context;

import com.velravik.video.jni.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native "decoder" library behind Decoder on the JVM: no codec is present, so no
 * frame is ever produced (size 0, never ready), recording cannot start, and the app-key
 * authorisation check fails.
 */
@Implements(Decoder.class)
public class ShadowDecoder {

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
        return 0;
    }

    @Implementation
    protected void changeResolution() {
    }

    @Implementation
    protected boolean isFrameReady() {
        return false;
    }

    @Implementation
    protected long copyFrameDataToRGB(ByteBuffer dstBuffer) {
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
    protected void consumeNalUnitsFromDirectBuffer(ByteBuffer srcBuffer, int srcSize, long pts, boolean streamEnded) {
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
