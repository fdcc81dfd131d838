// Stand-in for the native "decoder" library behind Decoder on the JVM, on jcodec's H.264 decoder:
// the access units fed in are decoded, each picture handed out as an ARGB_8888 bitmap's bytes and
// as YUV 4:2:0; the app-key authorisation check fails.
package stubs.shadows.video;

import android.content.Context;
import android.graphics.Bitmap;

import com.velravik.video.jni.Decoder;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.scale.ColorUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Decodes H.264 (Annex B, the stand-in camera's only codec: jcodec decodes no H.265) with jcodec's
 * H264Decoder. A picture comes out of an access unit that holds a slice, once an SPS has given the
 * picture size; its size is the decoder's size from then on. It is handed out as the output format
 * the app reads (the bytes of an ARGB_8888 bitmap of it, which the app copies into its own bitmap)
 * and as YUV 4:2:0 planar.
 */
@Implements(Decoder.class)
public class ShadowDecoder {

    private final H264Decoder h264 = new H264Decoder();
    /** Bytes per plane of a picture at the SPS's size in whole macroblocks; 0 before any SPS. */
    private int planeSize;
    private Picture picture;
    private long pts;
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

    /**
     * Fills the output buffer (the first one) with the picture's bitmap bytes from the given offset and
     * the second with its YUV 4:2:0 planes, both positions kept at 0; returns the picture's time stamp.
     */
    @Implementation
    protected long decodeFrameToDirectBuffer(ByteBuffer srcBuffer, int srcSize, ByteBuffer dstBuffer, int outWidth) {
        if (picture == null) {
            return -1;
        }
        ByteBuffer output = srcBuffer.duplicate();
        output.position(srcSize);
        Bitmap.createBitmap(argb(picture), picture.getCroppedWidth(), picture.getCroppedHeight(), Bitmap.Config.ARGB_8888)
                .copyPixelsToBuffer(output);
        byte[] yuv = yuv420(picture);
        for (int i = 0; dstBuffer != null && i < yuv.length; i++) {
            dstBuffer.put(i, yuv[i]);
        }
        frameReady = false;
        return pts;
    }

    @Implementation
    protected void changeResolution() {
    }

    @Implementation
    protected boolean isFrameReady() {
        return frameReady;
    }

    @Implementation
    protected int getWidth() {
        return picture == null ? -1 : picture.getCroppedWidth();
    }

    @Implementation
    protected int getHeight() {
        return picture == null ? -1 : picture.getCroppedHeight();
    }

    @Implementation
    protected int getOutputByteSize() {
        return picture == null ? -1 : picture.getCroppedWidth() * picture.getCroppedHeight() * 4;
    }

    @Implementation
    protected void consumeNalUnitsFromDirectBuffer(ByteBuffer srcBuffer, int srcSize, long pts, boolean streamEnded) {
        ByteBuffer data = ByteBuffer.allocate(srcSize);
        for (int i = 0; i < srcSize; i++) {
            data.put(i, srcBuffer.get(i));
        }
        if (!H264Utils.getRawSPS(data.duplicate()).isEmpty()) {
            Size size = H264Utils.getPicSize(H264Utils.readSPS(H264Utils.getRawSPS(data.duplicate()).get(0)));
            planeSize = (size.getWidth() + 15 & ~15) * (size.getHeight() + 15 & ~15);
        }
        Picture decoded = planeSize == 0 ? null : h264.decodeFrame(data, new byte[3][planeSize]);
        if (decoded != null) {
            picture = decoded;
            this.pts = pts;
            frameReady = true;
        }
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

    /** A decoded picture's visible part as YUV 4:2:0 planar bytes: Y, then U, then V. */
    public static byte[] yuv420(Picture picture) {
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        int left = picture.getCrop() == null ? 0 : picture.getCrop().getX();
        int top = picture.getCrop() == null ? 0 : picture.getCrop().getY();
        byte[] yuv = new byte[width * height * 3 / 2];
        int at = 0;
        for (int plane = 0; plane < 3; plane++) {
            int shift = plane == 0 ? 0 : 1;
            byte[] samples = picture.getPlaneData(plane);
            for (int y = top >> shift; y < top + height >> shift; y++) {
                for (int x = left >> shift; x < left + width >> shift; x++) {
                    // jcodec's samples are signed (value - 128)
                    yuv[at++] = (byte) (samples[y * picture.getPlaneWidth(plane) + x] + 128);
                }
            }
        }
        return yuv;
    }

    /** A decoded picture's visible part as ARGB pixels (the camera's YUV is full range). */
    public static int[] argb(Picture picture) {
        Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(ColorSpace.YUV420J, ColorSpace.RGB).transform(picture, rgb);
        int width = picture.getCroppedWidth();
        int left = picture.getCrop() == null ? 0 : picture.getCrop().getX();
        int top = picture.getCrop() == null ? 0 : picture.getCrop().getY();
        int[] argb = new int[width * picture.getCroppedHeight()];
        byte[] samples = rgb.getPlaneData(0);
        for (int i = 0; i < argb.length; i++) {
            int at = ((top + i / width) * picture.getWidth() + left + i % width) * 3;
            argb[i] = 0xff000000 | (samples[at] + 128) << 16 | (samples[at + 1] + 128) << 8 | (samples[at + 2] + 128);
        }
        return argb;
    }
}
