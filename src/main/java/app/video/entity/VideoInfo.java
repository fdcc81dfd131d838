/*
 * Holds one video's display metadata: thumbnail bitmap, size, title, file path, duration and
 * creation time. Setting the video path also derives the thumbnail path, which has no setter of
 * its own.
 */
package app.video.entity;

import android.graphics.Bitmap;

public class VideoInfo {

    /** 缩略图 **/
    private Bitmap thumbnail;

    /** 视频大小 **/
    private long size;

    private String title;
    /**
     * Written only through setVideoPath, which also overwrites thumbnailPath.
     */
    private String videoPath;   // 视频路径
    private String thumbnailPath;   // 视频缩略图路径
    private long duration;      // 时长
    private String createdAt;   // 创建时间

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The stored long is widened to float on return.
     */
    public float getDuration() {
        return duration;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // Every ".mp4" in the path becomes ".jpg", e.g. /a/clip.mp4 gives /a/clip.jpg. A path
        // without ".mp4" is copied unchanged, and a null path throws NullPointerException.
        this.thumbnailPath = videoPath.replace(".mp4", ".jpg");
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
