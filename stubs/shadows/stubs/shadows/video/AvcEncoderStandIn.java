// Stand-in for the phone's H.264 encoder (MediaCodec "video/avc"), which the host does not have.
package stubs.shadows.video;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for the phone's H.264 encoder (MediaCodec "video/avc", which the host does not have):
 * it takes YUV 4:2:0 planar pictures of the configured size and gives Annex B H.264 baseline
 * output, first its SPS and PPS alone (the codec-config buffer, for which the first picture is
 * spent), then one IDR picture per input, each macroblock stored as I_PCM (the samples themselves).
 * A test hands it to Robolectric's MediaCodec with {@link #config(int, int)}.
 */
public class AvcEncoderStandIn implements ShadowMediaCodec.CodecConfig.Codec {

    private static final byte[] START_CODE = {0, 0, 0, 1};

    private int width;
    private int height;
    private boolean configSent;
    private int idrPicId;

    /**
     * The encoder's codec entry for pictures of at most width x height; like a device encoder's,
     * its input buffers also take a picture handed over in a larger (padded) buffer.
     */
    public static ShadowMediaCodec.CodecConfig config(int width, int height) {
        int macroblocks = ((width + 15) / 16) * ((height + 15) / 16);
        return new ShadowMediaCodec.CodecConfig(Math.max(width * height * 3 / 2, 1 << 18), macroblocks * 386 + 64,
                new AvcEncoderStandIn());
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        width = format.getInteger(MediaFormat.KEY_WIDTH);
        height = format.getInteger(MediaFormat.KEY_HEIGHT);
        configSent = false;
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        if (!configSent) {
            configSent = true;
            out.put(START_CODE).put(nal(0x67, sps())).put(START_CODE).put(nal(0x68, pps()));
            return;
        }
        out.put(START_CODE).put(nal(0x65, idr(in)));
        idrPicId ^= 1;
    }

    private byte[] sps() {
        int mbWidth = (width + 15) / 16;
        int mbHeight = (height + 15) / 16;
        Bits b = new Bits();
        b.u(8, 66).u(8, 0xc0).u(8, 40).ue(0).ue(0).ue(2).ue(1).u(1, 0);
        b.ue(mbWidth - 1).ue(mbHeight - 1).u(1, 1).u(1, 1);
        boolean crop = mbWidth * 16 != width || mbHeight * 16 != height;
        b.u(1, crop ? 1 : 0);
        if (crop) {
            b.ue(0).ue((mbWidth * 16 - width) / 2).ue(0).ue((mbHeight * 16 - height) / 2);
        }
        return b.u(1, 0).trailing();
    }

    private byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0);
        return b.trailing();
    }

    /** One I slice of I_PCM macroblocks; samples past the picture's edge repeat the edge. */
    private byte[] idr(ByteBuffer in) {
        int base = in.position();
        int chroma = width * height;
        int chromaSize = (width / 2) * (height / 2);
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0).u(4, 0).ue(idrPicId).u(1, 0).u(1, 0).se(0);
        for (int mbY = 0; mbY < (height + 15) / 16; mbY++) {
            for (int mbX = 0; mbX < (width + 15) / 16; mbX++) {
                b.ue(25).align();
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        int px = Math.min(mbX * 16 + x, width - 1);
                        int py = Math.min(mbY * 16 + y, height - 1);
                        b.u(8, sample(in.get(base + py * width + px)));
                    }
                }
                for (int plane = 0; plane < 2; plane++) {
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            int px = Math.min(mbX * 8 + x, width / 2 - 1);
                            int py = Math.min(mbY * 8 + y, height / 2 - 1);
                            b.u(8, sample(in.get(base + chroma + plane * chromaSize + py * (width / 2) + px)));
                        }
                    }
                }
            }
        }
        return b.trailing();
    }

    /** PCM samples are kept off 0, so no start code can appear among them. */
    private static int sample(byte value) {
        return Math.max(1, value & 0xff);
    }

    /** The NAL unit: its header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros >= 2 && (value & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Bit writer for the RBSP: fixed-width, Exp-Golomb and trailing bits. */
    private static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }
}
