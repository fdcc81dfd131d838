package app.cachekey;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.StringSignature;

/**
 * A static cache of {@link Key}s, one per package name, built from the application version.
 */
public final class VersionCacheKeys {
    /**
     * Keyed by package name; the first key stored for a package is returned until clear() is
     * called.
     */
    private static final ConcurrentHashMap<String, Key> cache =
            new ConcurrentHashMap<>();

    private VersionCacheKeys() {
    }

    /**
     * The method returns a cache key for the package given context is for.
     */
    public static Key forPackage(Context context) {
        String packageName = context.getPackageName();
        Key key = cache.get(packageName);
        if (key == null) {
            key = createKey(context);
            // Two threads may both build a key; putIfAbsent keeps whichever was stored first, so
            // every caller gets that same instance.
            Key prev = cache.putIfAbsent(packageName, key);
            if (prev != null) {
                key = prev;
            }
        }
        return key;
    }

    // Uses the version code, or a random UUID when the package info cannot be read.
    private static Key createKey(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The UUID fallback gives a key that no earlier run can match.
        String versionCode = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
        return new StringSignature(versionCode);
    }


    public static void clear() {
        cache.clear();
    }
}
