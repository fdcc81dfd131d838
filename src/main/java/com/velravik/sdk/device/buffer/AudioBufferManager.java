/*
 * Buffers audio media packets in a StretchBuffer that holds up to 80 packets, and tracks the last
 * packet handed out. Callers push packets with write and pull them with read, which returns null
 * when nothing arrives within the buffer's wait. Each packet read is recorded with the wall-clock
 * time of the read. clear empties the queue and forgets that record, so the next read counts as
 * the first one again.
 */
package com.velravik.sdk.device.buffer;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

public class AudioBufferManager {
    /**
     * 标准的每一帧图像之间的延迟
     */
    private int mStandardFrameDelay = 0;
    /**
     * Set only by initStandardFrameDelay and cleared by resetStandardFrameDelay;
     * hasInitStandardFrameDelay reports it.
     */
    private boolean mHasInitStandardFrameDelay = false;

    private StretchBuffer<MediaDataPacket> mBuffer;
    private MediaDataPacket mLastPacket = null;
    /**
     * -1 means no packet has been read since construction or the last clear; handlePacket checks
     * for it.
     */
    private long mLastReadingTime = -1;

    public AudioBufferManager() {
        mHasInitStandardFrameDelay = false;
        mBuffer = new StretchBuffer<MediaDataPacket>(80);
    }

    /**
     * Only raises the flag; mStandardFrameDelay itself stays at its initial 0.
     */
    public void initStandardFrameDelay(DataCode dataCode, int bufferSize) {
        mHasInitStandardFrameDelay = true;
    }

    public boolean hasInitStandardFrameDelay() {
        return mHasInitStandardFrameDelay;
    }

    public void resetStandardFrameDelay() {
        mHasInitStandardFrameDelay = false;
    }

    public void write(MediaDataPacket dataPacket) {
        mBuffer.write(dataPacket);
    }

    public MediaDataPacket read() {
        // StretchBuffer.read waits up to 20 ms, so null here means the queue stayed empty for that
        // long or the wait was interrupted.
        MediaDataPacket packet = mBuffer.read();
        if (packet == null) {
            return null;
        }
        return handlePacket(packet);
    }

    private MediaDataPacket handlePacket(MediaDataPacket currentNode) {
        // The first packet after construction or clear is returned unchanged and seeds mLastPacket
        // and mLastReadingTime for later reads.
        if (mLastReadingTime == -1) {
            mLastReadingTime = System.currentTimeMillis();
            mLastPacket = currentNode;
            return currentNode;
        }
        long currentTimeStamp = System.currentTimeMillis();
        int lastReadingInterval = (int) ((long) currentNode.data.getTime_stamp() - mLastPacket.data.getTime_stamp());
        if (currentNode.pktLoss == 0) {
            int sleepingTime = mStandardFrameDelay;
        }
        // Every later packet becomes the new last packet and is returned as-is.
        mLastReadingTime = System.currentTimeMillis();
        mLastPacket = currentNode;
        return mLastPacket;
    }

    public boolean isEmpty() {
        return mBuffer.isEmpty();
    }

    /**
     * The last-read state is reset along with the queue so a stale packet is never compared with
     * new ones.
     */
    public void clear() {
        mLastPacket = null;
        mLastReadingTime = -1;
        mBuffer.clear();
    }

    public int getBufferSize() {
        return mBuffer.size();
    }
}
