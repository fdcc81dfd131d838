/*
 * Thin Java handle over the native H265Decode library, loaded in the static initializer. The
 * constructor runs native init and destroy runs native teardown. Decoding, frame readiness and
 * output size queries are all native calls.
 */
package com.velravik.video.jni;

import java.nio.ByteBuffer;

public class H265Decoder {

    private int cdata;

    public H265Decoder() {
        decoderInit();
    }

    public native long decodeFrameToDirectBuffer(ByteBuffer buffer);

    public native boolean isFrameReady();

    public native long copyFrameDataToRGB(ByteBuffer buffer);

    public native int getWidth();

    public native int getHeight();

    public native int getOutputByteSize();

    public native int getRGBOutputByteSize();

    public native void consumeNalUnitsFromDirectBuffer(byte[] buffer, long timeStamp);

    private native void decoderInit();

    private native void decoderDestory();

    public void destroy() {
        decoderDestory();
    }

    static {
        System.loadLibrary("H265Decode");
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
