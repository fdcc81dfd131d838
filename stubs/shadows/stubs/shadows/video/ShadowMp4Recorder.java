// Stand-in for the native MP4 writer behind Mp4Recorder on the JVM.
package stubs.shadows.video;

import com.velravik.video.mp4.Mp4Recorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native MP4 writer behind Mp4Recorder on the JVM: startRecord opens the file,
 * each H.264 access unit written (Annex B, as the encoder gives it) becomes one video sample at the
 * recording's frame rate, its SPS and PPS go into the track's avcC, and stopRecord ends the file
 * with its index (ISO base media file, one avc1 track). Audio frames are not kept.
 */
@Implements(Mp4Recorder.class)
public class ShadowMp4Recorder {

    private RandomAccessFile file;
    private long mdatStart;
    private int fps;
    private int width;
    private int height;
    private byte[] sps;
    private byte[] pps;
    private final List<Integer> sizes = new ArrayList<>();
    private final List<Integer> syncSamples = new ArrayList<>();

    @Implementation
    protected synchronized int startRecord(String path, int frameRate, int sampleRateInHz, int channelCountint,
                                           int sampleBytes, int mWidth, int mHeight) {
        try {
            file = new RandomAccessFile(path, "rw");
            file.setLength(0);
            file.write(box("ftyp", "isom".getBytes(), u32(512), "isomiso2avc1mp41".getBytes()));
            file.write(u32(8));
            file.write("mdat".getBytes());
            mdatStart = file.getFilePointer();
        } catch (IOException e) {
            file = null;
            return -1;
        }
        fps = frameRate > 0 ? frameRate : 20;
        width = mWidth;
        height = mHeight;
        return 0;
    }

    @Implementation
    protected synchronized int writeVideoData(int cameraid, boolean isdrop, ByteBuffer inputbuffer, int bufferSize) {
        if (file == null) {
            return -1;
        }
        byte[] data = new byte[bufferSize];
        for (int i = 0; i < bufferSize; i++) {
            data[i] = inputbuffer.get(i);
        }
        ByteArrayOutputStream sample = new ByteArrayOutputStream();
        boolean sync = false;
        int start = nextNal(data, 0);
        while (start < data.length) {
            int end = nextStartCode(data, start);
            byte[] nal = new byte[end - start];
            System.arraycopy(data, start, nal, 0, nal.length);
            int type = nal.length > 0 ? nal[0] & 0x1f : 0;
            if (type == 7) {
                sps = nal;
            } else if (type == 8) {
                pps = nal;
            } else if (nal.length > 0) {
                sync |= type == 5;
                sample.write(u32(nal.length), 0, 4);
                sample.write(nal, 0, nal.length);
            }
            start = nextNal(data, end);
        }
        if (sample.size() == 0) {
            return 0;
        }
        try {
            file.write(sample.toByteArray());
        } catch (IOException e) {
            return -1;
        }
        sizes.add(sample.size());
        if (sync) {
            syncSamples.add(sizes.size());
        }
        return 0;
    }

    @Implementation
    protected int writeAudioData(byte[] data) {
        return -1;
    }

    @Implementation
    protected synchronized void stopRecord() {
        if (file == null) {
            return;
        }
        try {
            long end = file.getFilePointer();
            file.seek(mdatStart - 8);
            file.write(u32((int) (end - mdatStart + 8)));
            file.seek(end);
            file.write(moov());
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        file = null;
    }

    private byte[] moov() {
        int count = sizes.size();
        int duration = count * 1000 / fps;
        byte[] identity = cat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = box("mvhd", u32(0), u32(0), u32(0), u32(1000), u32(duration), u32(0x10000), u16(0x100), u16(0),
                u32(0), u32(0), identity, new byte[24], u32(2));
        if (count == 0 || sps == null || pps == null) {
            return box("moov", mvhd);
        }
        byte[] tkhd = box("tkhd", u32(3), u32(0), u32(0), u32(1), u32(0), u32(duration), u32(0), u32(0), u16(0), u16(0),
                u16(0), u16(0), identity, u32(width << 16), u32(height << 16));
        byte[] mdhd = box("mdhd", u32(0), u32(0), u32(0), u32(fps), u32(count), u16(0x55c4), u16(0));
        byte[] hdlr = box("hdlr", u32(0), u32(0), "vide".getBytes(), new byte[12], "VideoHandler\0".getBytes());
        byte[] avcC = box("avcC", new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xff, (byte) 0xe1}, u16(sps.length), sps,
                new byte[]{1}, u16(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], u16(1), new byte[16], u16(width), u16(height), u32(0x480000),
                u32(0x480000), u32(0), u16(1), new byte[32], u16(0x18), u16(0xffff), avcC);
        ByteArrayOutputStream stsz = new ByteArrayOutputStream();
        for (int size : sizes) {
            stsz.write(u32(size), 0, 4);
        }
        ByteArrayOutputStream stss = new ByteArrayOutputStream();
        for (int sample : syncSamples) {
            stss.write(u32(sample), 0, 4);
        }
        byte[] stbl = box("stbl",
                box("stsd", u32(0), u32(1), avc1),
                box("stts", u32(0), u32(1), u32(count), u32(1)),
                syncSamples.size() == count ? new byte[0] : box("stss", u32(0), u32(syncSamples.size()), stss.toByteArray()),
                box("stsc", u32(0), u32(1), u32(1), u32(count), u32(1)),
                box("stsz", u32(0), u32(0), u32(count), stsz.toByteArray()),
                box("stco", u32(0), u32(1), u32((int) mdatStart)));
        byte[] dinf = box("dinf", box("dref", u32(0), u32(1), box("url ", u32(1))));
        byte[] minf = box("minf", box("vmhd", u32(1), new byte[8]), dinf, stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    /** Index of the first byte of the NAL unit after the start code at or after from. */
    private static int nextNal(byte[] data, int from) {
        int code = nextStartCode(data, from);
        while (code < data.length && data[code] == 0) {
            code++;
        }
        return Math.min(code + 1, data.length);
    }

    /** Index of the next 00 00 01 (counting a leading 00 of 00 00 00 01), or the end. */
    private static int nextStartCode(byte[] data, int from) {
        for (int i = from; i + 2 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1) {
                return i > from && data[i - 1] == 0 ? i - 1 : i;
            }
        }
        return data.length;
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(u32(body.length + 8), type.getBytes(), body);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] u32(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    private static byte[] u16(int value) {
        return ByteBuffer.allocate(2).putShort((short) value).array();
    }
}
