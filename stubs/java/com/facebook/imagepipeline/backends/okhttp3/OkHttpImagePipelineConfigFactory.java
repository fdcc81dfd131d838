// Stand-in for Fresco's OkHttp pipeline factory
// (com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory).
package com.facebook.imagepipeline.backends.okhttp3;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

public class OkHttpImagePipelineConfigFactory {
    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
        return new ImagePipelineConfig.Builder(context, client);
    }
}
