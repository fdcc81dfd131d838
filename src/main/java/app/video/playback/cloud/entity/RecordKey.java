/*
 * Carries an index, a channel number and a token string for a recording session; it is a plain
 * holder with no validation, so any field may stay zero or null.
 */
package app.video.playback.cloud.entity;

/**
 * @description: 录像session信息
 */
public class RecordKey {
    private int index;
    private int channel;
    private String token;


    public int getIndex() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public int getChannel() {
        return index;
    }

    public void setIndex(int index) {
        this.channel = index;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(int channel) {
        this.index = channel;
    }
}
