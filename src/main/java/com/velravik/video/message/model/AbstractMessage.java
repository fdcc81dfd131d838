package com.velravik.video.message.model;

/**
 * Base of the message list entries: id and creation time; lists sort newest first.
 */
public abstract class AbstractMessage implements Comparable<AbstractMessage> {

    private String id;

    private long utcTime;

    public AbstractMessage() {
    }

    public AbstractMessage(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    @Override
    public int compareTo(AbstractMessage other) {
        return Long.compare(other.utcTime, utcTime);
    }
}
