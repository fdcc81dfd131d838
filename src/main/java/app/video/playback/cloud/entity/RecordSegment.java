/*
 * Describes one recording file segment by name, start time, end time and level. The holder does
 * not check the times against each other, so endTime below startTime is accepted and must be
 * handled by callers.
 */
package app.video.playback.cloud.entity;

/**
 * @description: 录像文件段信息
 */
public class RecordSegment {
    private String name;
    private long startTime;
    private long endTime;
    private int level;

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
