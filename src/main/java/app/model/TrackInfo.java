/*
 * Holds one audio track's metadata as mutable fields, each with a getter and setter, filled either
 * by the setters or all at once by the seven-argument constructor.
 */
package app.model;

public class TrackInfo {

    /**
     * Boxed, so it stays null until set; it is read through getIdValue.
     */
    private Integer id;
    private long duration;
    private String title;
    private String artist;
    private String album;
    private int trackNumber;
    private String path;

    /**
     * Leaves the id and the strings null, and the duration and track number at 0, until the
     * setters fill them.
     */
    public TrackInfo() {
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public Integer getIdValue() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Sets all seven fields at once, in the same order as the parameters.
     */
    public TrackInfo(Integer id, Long duration, String title, String artist, String album, int trackNumber, String path) {
        this.id = id;
        // The Long argument is unboxed here, so a null duration throws a NullPointerException.
        this.duration = duration;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.trackNumber = trackNumber;
        this.path = path;
    }

}
