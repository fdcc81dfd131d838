// Stand-in for Fresco's disk cache settings (com.facebook.cache.disk.DiskCacheConfig). The served
// Fresco 1.13.0 cannot start under Robolectric (SoLoader needs the native library folder).
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    private final File baseDirectoryPath;
    private final String baseDirectoryName;
    private final long maxCacheSize;

    private DiskCacheConfig(Builder builder) {
        baseDirectoryPath = builder.baseDirectoryPath;
        baseDirectoryName = builder.baseDirectoryName;
        maxCacheSize = builder.maxCacheSize;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public File getBaseDirectoryPath() {
        return baseDirectoryPath;
    }

    public String getBaseDirectoryName() {
        return baseDirectoryName;
    }

    public long getDefaultSizeLimit() {
        return maxCacheSize;
    }

    public static class Builder {
        private File baseDirectoryPath;
        private String baseDirectoryName = "image_cache";
        private long maxCacheSize = 40L * 1024 * 1024;

        private Builder(Context context) {
            baseDirectoryPath = context.getApplicationContext().getCacheDir();
        }

        public Builder setBaseDirectoryPath(File path) {
            baseDirectoryPath = path;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            baseDirectoryName = name;
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            maxCacheSize = size;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
