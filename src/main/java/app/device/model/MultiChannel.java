/*
 * Describes one channel's area in a split-screen layout as a min point, a max point and a channel
 * number. Both constructors create the two points at (0, 0), so the getters return non-null points
 * unless the public fields are reassigned. setMinPoint and setMaxPoint change the existing Point
 * objects in place, so a Point obtained earlier from a getter sees the new coordinates.
 */
package app.device.model;

import android.graphics.Point;

/**
 * 通道多分屏的数据
 */

public class MultiChannel {

    public Point minPoint;
    public Point maxPoint;
    public int channel;

    public MultiChannel() {
        initPoints();
    }

    public MultiChannel(int channel) {
        setChannel(channel);
        initPoints();
    }

    private void initPoints() {
        minPoint = new Point(0, 0);
        maxPoint = new Point(0, 0);
    }

    /**
     * Writes into the Point it is given instead of replacing it; this in-place update is what lets
     * earlier getter results see the change.
     */
    private void setPointXY(Point point, int x, int y) {
        point.x = x;
        point.y = y;
    }

    public int getChannel() {
        return channel;
    }

    public Point getMaxPoint() {
        return maxPoint;
    }

    public Point getMinPoint() {
        return minPoint;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMinPoint(int x, int y) {
        setPointXY(getMinPoint(), x, y);
    }

    public void setMaxPoint(int x, int y) {
        setPointXY(getMaxPoint(), x, y);
    }

    @Override
    public String toString() {
        return "MultiChannel{" + "points: \n" +
                "mMinPoint:" + minPoint.x + "\t" + minPoint.y + "\n" +
                "mMaxPoint:" + maxPoint.x + "\t" + maxPoint.y +
                ", channel=" + channel +
                '}';
    }
}
