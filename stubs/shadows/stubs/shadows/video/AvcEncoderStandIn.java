// Stand-in for the phone's H.264 encoder (MediaCodec "video/avc"), which the host does not have.
package stubs.shadows.video;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * Stand-in for the phone's H.264 encoder (MediaCodec "video/avc", which the host does not have),
 * on jcodec's H.264 encoder: it takes YUV 4:2:0 planar pictures of the configured size and gives
 * Annex B H.264 baseline output, first its SPS and PPS alone (the codec-config buffer, for which
 * the first picture is spent), then one encoded picture per input (key pictures carry SPS and PPS).
 * A test hands it to Robolectric's MediaCodec with {@link #config(int, int)}.
 */
public class AvcEncoderStandIn implements ShadowMediaCodec.CodecConfig.Codec {

    private H264Encoder encoder;
    private Picture picture;
    private boolean configSent;

    /**
     * The encoder's codec entry for pictures of at most width x height; like a device encoder's,
     * its input buffers also take a picture handed over in a larger (padded) buffer.
     */
    public static ShadowMediaCodec.CodecConfig config(int width, int height) {
        return new ShadowMediaCodec.CodecConfig(Math.max(width * height * 3 / 2, 1 << 18),
                H264Encoder.createH264Encoder().estimateBufferSize(Picture.create(width, height, ColorSpace.YUV420J)),
                new AvcEncoderStandIn());
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        encoder = H264Encoder.createH264Encoder();
        picture = Picture.create(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT),
                ColorSpace.YUV420J);
        configSent = false;
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        if (!configSent) {
            configSent = true;
            out.put(H264Utils.saveCodecPrivate(
                    Collections.singletonList(H264Utils.writeSPS(encoder.initSPS(picture.getSize()), 64)),
                    Collections.singletonList(H264Utils.writePPS(encoder.initPPS(), 64))));
            return;
        }
        // The planes one after another, unsigned samples; jcodec's are signed (value - 128).
        int base = in.position();
        for (int plane = 0; plane < 3; plane++) {
            byte[] samples = picture.getPlaneData(plane);
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (byte) ((in.get(base + i) & 0xff) - 128);
            }
            base += samples.length;
        }
        out.put(encoder.encodeFrame(picture, ByteBuffer.allocate(encoder.estimateBufferSize(picture))).getData());
    }
}
