// Stand-in for the Fresco library (com.facebook): images are loaded with Glide here; only what this app calls.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
