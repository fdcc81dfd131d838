// Stand-in for the native MP4 writer behind Mp4Recorder on the JVM.
package stubs.shadows.video;

import com.velravik.video.mp4.Mp4Recorder;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.NALUnit;
import org.jcodec.codecs.h264.io.model.NALUnitType;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.PCMMP4MuxerTrack;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the native MP4 writer behind Mp4Recorder on the JVM, on jcodec's MP4 muxer:
 * startRecord opens the file with one H.264 track, each access unit written (Annex B, as the
 * encoder gives it) becomes one sample at the recording's frame rate (the muxer keeps its SPS and
 * PPS for the track), and stopRecord ends the file with its index. The audio blocks written (PCM of
 * the recording's sample rate, sample size and channels, little-endian) go to a PCM track, added
 * with the first block: a recording without sound has no audio track.
 */
@Implements(Mp4Recorder.class)
public class ShadowMp4Recorder {

    private SeekableByteChannel file;
    private MP4Muxer muxer;
    private MuxerTrack track;
    private PCMMP4MuxerTrack audio;
    private AudioFormat audioFormat;
    private int fps;
    private long frames;
    /** SPS/PPS written alone, handed to the muxer with the next picture. */
    private ByteBuffer parameterSets = ByteBuffer.allocate(0);

    @Implementation
    protected synchronized int startRecord(String path, int frameRate, int sampleRateInHz, int channelCountint,
                                           int sampleBytes, int mWidth, int mHeight) {
        try {
            file = NIOUtils.writableFileChannel(path);
            muxer = MP4Muxer.createMP4MuxerToChannel(file);
        } catch (IOException e) {
            NIOUtils.closeQuietly(file);
            muxer = null;
            return -1;
        }
        track = muxer.addVideoTrack(Codec.H264,
                VideoCodecMeta.createSimpleVideoCodecMeta(new Size(mWidth, mHeight), ColorSpace.YUV420));
        audio = null;
        audioFormat = new AudioFormat(sampleRateInHz, sampleBytes, channelCountint, true, false);
        fps = frameRate > 0 ? frameRate : 20;
        frames = 0;
        parameterSets = ByteBuffer.allocate(0);
        return 0;
    }

    @Implementation
    protected synchronized int writeVideoData(int cameraid, boolean isdrop, ByteBuffer inputbuffer, int bufferSize) {
        if (muxer == null) {
            return -1;
        }
        ByteBuffer frame = inputbuffer.duplicate();
        frame.clear();
        frame.limit(bufferSize);
        ByteBuffer data = ByteBuffer.allocate(parameterSets.remaining() + bufferSize);
        data.put(parameterSets).put(frame).flip();
        if (!holdsSlice(data)) {
            parameterSets = data;
            return 0;
        }
        parameterSets = ByteBuffer.allocate(0);
        try {
            track.addFrame(Packet.createPacket(data, frames, fps, 1, frames, Packet.FrameType.UNKNOWN, null));
        } catch (IOException e) {
            return -1;
        }
        frames++;
        return 0;
    }

    @Implementation
    protected synchronized int writeAudioData(byte[] data) {
        if (muxer == null) {
            return -1;
        }
        try {
            if (audio == null) {
                audio = muxer.addPCMAudioTrack(audioFormat);
            }
            audio.addSamples(ByteBuffer.wrap(data));
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    @Implementation
    protected synchronized void stopRecord() {
        if (muxer == null) {
            return;
        }
        try {
            muxer.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        NIOUtils.closeQuietly(file);
        muxer = null;
    }

    private static boolean holdsSlice(ByteBuffer data) {
        for (ByteBuffer nal : H264Utils.splitFrame(data.duplicate())) {
            NALUnitType type = NALUnit.read(nal).type;
            if (type == NALUnitType.IDR_SLICE || type == NALUnitType.NON_IDR_SLICE) {
                return true;
            }
        }
        return false;
    }
}
