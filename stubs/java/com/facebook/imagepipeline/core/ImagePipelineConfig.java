// Stand-in for Fresco's image pipeline settings (com.facebook.imagepipeline.core.ImagePipelineConfig).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

import okhttp3.OkHttpClient;

public class ImagePipelineConfig {
    private final DiskCacheConfig mainDiskCacheConfig;
    private final boolean downsampleEnabled;

    private ImagePipelineConfig(Builder builder) {
        mainDiskCacheConfig = builder.mainDiskCacheConfig != null
                ? builder.mainDiskCacheConfig : DiskCacheConfig.newBuilder(builder.context).build();
        downsampleEnabled = builder.downsampleEnabled;
    }

    public DiskCacheConfig getMainDiskCacheConfig() {
        return mainDiskCacheConfig;
    }

    public boolean isDownsampleEnabled() {
        return downsampleEnabled;
    }

    public static class Builder {
        private final Context context;
        private final OkHttpClient client;
        private DiskCacheConfig mainDiskCacheConfig;
        private boolean downsampleEnabled;

        public Builder(Context context, OkHttpClient client) {
            this.context = context;
            this.client = client;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            mainDiskCacheConfig = config;
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            downsampleEnabled = enabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
