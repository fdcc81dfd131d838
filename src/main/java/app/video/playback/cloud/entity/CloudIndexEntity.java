/*
 * Holds the header fields read from a cloud recording index: a file version, audio and video codec
 * identifiers, a level, a start time and a duration. The fields are public and also have plain
 * getters and setters, so callers may use either. CloudDownloader fills an instance from fixed
 * byte offsets of the first downloaded chunk.
 */
package app.video.playback.cloud.entity;

import com.velravik.sdk.device.constant.DataCode;

import java.io.Serializable;

public class CloudIndexEntity implements Serializable{
    public int file_version;//文件版本 字节0
    public DataCode audio_codec;//音频编码标识 字节1
    public DataCode video_codec;//视频编码标识 字节2
    /**
     * Level taken by CloudDownloader from byte 4 of the index data.
     */
    public int file_level;
    public long start_time;
    /**
     * Decoded by CloudDownloader from bytes 12 to 15 as a little-endian int.
     */
    public int duration;

    public DataCode getAudio_codec() {
        return audio_codec;
    }

    public int getDuration() {
        return duration;
    }

    public int getFile_level() {
        return file_level;
    }

    public int getFile_version() {
        return file_version;
    }

    public long getStart_time() {
        return start_time;
    }

    public DataCode getVideo_codec() {
        return video_codec;
    }

    public void setAudio_codec(DataCode audio_codec) {
        this.audio_codec = audio_codec;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFile_level(int file_level) {
        this.file_level = file_level;
    }

    public void setFile_version(int file_version) {
        this.file_version = file_version;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setVideo_codec(DataCode video_codec) {
        this.video_codec = video_codec;
    }

    @Override
    public String toString() {
        return "CloudIndexEntity{" +
                "file_version=" + file_version +
                ", audio_codec=" + audio_codec +
                ", video_codec=" + video_codec +
                ", file_level=" + file_level +
                ", start_time=" + start_time +
                ", duration=" + duration +
                '}';
    }
}
