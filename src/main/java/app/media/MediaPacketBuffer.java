/*
 * Holds media packets between a producer and a consumer in a BoundedQueue of capacity 80.
 * pushPacket enqueues with a 30 ms timed offer; pollPacket takes with a 20 ms timed poll and
 * records that packet and the wall-clock time as the last seen. The paused flag is only stored and
 * reported; pushing and polling ignore it.
 */
package app.media;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

/**
 * 视频流数据缓存类
 */
public class MediaPacketBuffer {
    // 用于检测数据连续性(unused now)
    private int lossCounter = 0;
    private long lastTimeMillis = -1;
    private MediaDataPacket lastPacket = null;

    // 暂停控制
    private boolean paused = false;

    //数据缓存
    private BoundedQueue<MediaDataPacket> buffer = new BoundedQueue<MediaDataPacket>(80);

    public MediaPacketBuffer() {
        paused = false;
    }


    /**
     * 数据流跟踪，记录上一个数据包及其时间
     *
     * @param p 当前数据包
     */
    private MediaDataPacket trackPacket(MediaDataPacket p) {
        // A lastTimeMillis of -1 means no packet has been seen since construction or reset. The
        // first packet is only recorded, because the else branch needs a previous packet to
        // compare timestamps with.
        if (lastTimeMillis == -1) {
            lastTimeMillis = System.currentTimeMillis();
            lastPacket = p;
        } else {
            long now = System.currentTimeMillis();
            int timestampDelta = p.data.getTime_stamp() - lastPacket.data.getTime_stamp();
            if (p.pktLoss == 0) {
                int lossFrames = lossCounter;
            }

            lastTimeMillis = System.currentTimeMillis();
            lastPacket = p;
        }
        return p;
    }

    /**
     * 重置时间记录并清空缓存
     */
    public void reset() {
        // Cleared together with lastTimeMillis, since trackPacket dereferences lastPacket only
        // when lastTimeMillis is not -1.
        lastPacket = null;
        lastTimeMillis = -1;
        buffer.clear();
    }

    /**
     * 返回已缓存包数量
     */
    public int getBufferedCount() {
        return buffer.size();
    }

    /**
     * 判断缓存是否处于暂停状态
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 标记为暂停状态
     */
    public void pause(DataCode dataCode, int code) {
        paused = true;
    }

    /**
     * 返回所需数据包
     *
     * @return MediaDataPacket，无数据时返回null
     */
    public MediaDataPacket pollPacket() {
        MediaDataPacket p = buffer.poll();
        // Null means no packet arrived within 20 ms; it is returned without touching the tracking
        // state.
        if (p == null) {
            return null;
        }
        return trackPacket(p);
    }

    /**
     * 取消暂停状态
     */
    public void resume() {
        this.paused = false;
    }

    public void pushPacket(MediaDataPacket p) {
        buffer.offer(p);
    }

    public boolean isBufferEmpty() {
        return buffer.isEmpty();
    }

}
