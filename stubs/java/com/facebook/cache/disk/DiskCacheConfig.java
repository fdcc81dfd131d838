// Stand-in for Fresco's disk cache settings (com.facebook.cache.disk.DiskCacheConfig). The served
// Fresco 1.13.0 cannot start under Robolectric (SoLoader needs the native library folder).
// Nothing reads the settings: no image goes through a Fresco pipeline here.
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    private DiskCacheConfig() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setBaseDirectoryPath(File path) {
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig();
        }
    }
}
