// Stand-in for Fresco's image pipeline settings (com.facebook.imagepipeline.core.ImagePipelineConfig).
// Nothing reads the settings: no image goes through a Fresco pipeline here.
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

import okhttp3.OkHttpClient;

public class ImagePipelineConfig {
    private ImagePipelineConfig() {
    }

    public static class Builder {
        public Builder(Context context, OkHttpClient client) {
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
