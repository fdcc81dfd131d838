package app.recorder.media;

/**
 * One audio packet: raw bytes plus their timestamp and length.
 */
public class AudioChunk
{
	public ChunkInfo info;
    public byte[] data;
}
