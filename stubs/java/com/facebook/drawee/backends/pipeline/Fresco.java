// Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco): nothing loads
// native code, and no Fresco view or pipeline call follows the initialisation.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
    }
}
