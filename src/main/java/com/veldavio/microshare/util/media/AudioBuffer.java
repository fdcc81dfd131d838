package com.veldavio.microshare.util.media;

/**
 * One block of PCM audio queued for the AudioPlayer. The bytes are copied, since the callers'
 * buffers are reused for the next block.
 */
public class AudioBuffer {
    private final byte[] data;
    private final int size;

    public AudioBuffer(byte[] data, int size) {
        this.size = size;
        this.data = new byte[size];
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }
}
