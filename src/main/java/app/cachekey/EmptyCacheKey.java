/*
 * Supplies one shared Glide Key that adds no bytes to the disk-cache digest, so every load using
 * it gets the same signature.
 */
package app.cachekey;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A cache key that has no identifying data.
 */
public final class EmptyCacheKey implements Key {
    /**
     * Sole instance; the private constructor blocks any other.
     */
    private static final EmptyCacheKey instance = new EmptyCacheKey();

    private EmptyCacheKey() {
    }

    public static EmptyCacheKey getInstance() {
        return instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) throws UnsupportedEncodingException {
        // Do nothing.
    }

}
