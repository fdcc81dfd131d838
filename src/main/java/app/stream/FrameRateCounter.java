/*
 * Estimates a stream's frame rate from a sliding window of strictly increasing timestamps.
 * Timestamps are added with addTimestamp and averaged by computeFrameRate; implausible or missing
 * estimates fall back to 15. reset() empties the window and restores its size.
 */
package app.stream;

import java.util.LinkedList;

public class FrameRateCounter {

    public static final int DEFAULT_RATE = 15;

    private int currentFrameRate = -1;
    private int fixedFrameRate = -1;
    private int maxSamples;
    private final int initialMaxSamples;
    private LinkedList<Long> timestamps;

    /**
     * maxSamples is stored twice so that reset() can restore it. The first argument becomes
     * fixedFrameRate.
     */
    public FrameRateCounter(int frameRate, int maxSamples, int fixedFrameRate) {
        this.maxSamples = maxSamples;
        this.initialMaxSamples = maxSamples;
        this.timestamps = new LinkedList<Long>();
        this.fixedFrameRate = frameRate;
    }

    /**
     * maxSamples returns to the value given to the constructor, so sampling works again afterwards.
     */
    public synchronized void reset() {
        if (this.timestamps != null) {
            this.timestamps.clear();
        }

        // 清除内容
        currentFrameRate = -1;
        fixedFrameRate = -1;
        maxSamples = initialMaxSamples;
    }






    /**
     * 计算帧率
     *
     * @return 帧率
     */
    private synchronized int calculateRate() {

        int rate;
        // With fewer than two samples there is no interval, so the default is returned.
        if (this.timestamps == null || this.timestamps.size() <= 1)
            return DEFAULT_RATE;


        int totalInterval = 0;
        long lastTimestamp = 0;
        for (Long timestamp : this.timestamps) {
            // A lastTimestamp of 0 marks that no sample has been seen yet.
            if (lastTimestamp == 0) {
                lastTimestamp = timestamp;
            } else {
                totalInterval += (timestamp - lastTimestamp);

                lastTimestamp = timestamp;
            }
        }

        // The summed gaps are divided by the sample count. Five samples 40 ms apart give 160 / 5 =
        // 32, so the rate is 1000 / 32 = 31 fps.
        int timestampInterval = totalInterval / this.timestamps.size();
        if (0 == timestampInterval) {
            return DEFAULT_RATE;
        }

        rate = 1000 / timestampInterval;

        // Rates of 40 or more and of 5 or less are replaced by the default.
        if (rate >= 40 || rate <= 5)
            rate = DEFAULT_RATE;

        return rate;

    }

    private synchronized boolean isLaterThanLast(long timestamp) {
        if (this.timestamps == null) {
            return false;
        }

        if (this.timestamps.size() == 0) {
            return true;
        }

        // Only strictly later timestamps are accepted, so duplicates and reordered frames are
        // ignored.
        return this.timestamps.getLast() < timestamp;
    }

    public int getFixedFrameRate() {
        return fixedFrameRate;
    }

    public int computeFrameRate() {
        this.currentFrameRate = calculateRate();

        return currentFrameRate;
    }

    /**
     * 添加新的采样时间戳
     *
     * @param timestamp 帧时间戳
     */
    public synchronized void addTimestamp(long timestamp) {
        if (this.timestamps == null || !isLaterThanLast(timestamp))
            return;

        // Once the window is full, the oldest sample is dropped for each new one, keeping
        // maxSamples entries.
        if (this.timestamps.size() < maxSamples) {
            this.timestamps.add(timestamp);
        } else {
            if (this.timestamps.size() > 0) this.timestamps.removeFirst();
            this.timestamps.addLast(timestamp);
        }

    }


}
