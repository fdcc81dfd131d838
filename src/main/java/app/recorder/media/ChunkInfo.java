package app.recorder.media;

/**
 * Timestamp and valid byte count for one AudioChunk.
 */
public class ChunkInfo {
    public int timestamp;
    public int length;
}
