// Stand-in for the Fresco library (com.facebook): images are loaded with Glide here; only what this app calls.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    public static void initialize(Context context, ImagePipelineConfig config) {
    }
}
