/*
 * Identifies a cached entry by a string together with a timestamp and a revision, feeding all
 * three into Glide's disk-cache digest and into equals and hashCode, so changing either number
 * yields a different cache entry for the same string.
 */
package app.cachekey;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A cache key made of a string, a timestamp and a revision number.
 */
public class VersionedCacheKey implements Key {

    private final String key;
    private final int revision;
    private final long timestamp;

    public VersionedCacheKey(String key, long timestamp, int revision) {
        this.key = key;
        this.timestamp = timestamp;
        this.revision = revision;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) throws UnsupportedEncodingException {
        // Twelve bytes: the 8-byte timestamp then the 4-byte revision, big-endian as ByteBuffer
        // writes by default, ahead of the UTF-8 key bytes.
        digest.update(ByteBuffer.allocate(12).putLong(timestamp).putInt(revision).array());
        digest.update(key.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VersionedCacheKey that = (VersionedCacheKey) o;

        if (timestamp != that.timestamp) {
            return false;
        }
        if (revision != that.revision) {
            return false;
        }
        // Null-safe comparison: two null keys count as equal.
        return !(key != null ? !key.equals(that.key) : that.key != null);

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Folds the 64-bit timestamp into 32 bits by XOR of its upper and lower halves.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + revision;
        return result;
    }
}
