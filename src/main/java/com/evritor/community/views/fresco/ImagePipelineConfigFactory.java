/*
 * Builds a default Fresco image pipeline config on the first call and returns that cached instance
 * afterwards, so contexts passed later are ignored.
 */
package com.evritor.community.views.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * 图片加载管线的配置
 */
public class ImagePipelineConfigFactory {
    private static ImagePipelineConfig sOkHttpImagePipelineConfig;

    public static ImagePipelineConfig getOkHttpImagePipelineConfig(Context context) {
        if (sOkHttpImagePipelineConfig == null) {
            sOkHttpImagePipelineConfig = ImagePipelineConfig.newBuilder(context).build();
        }
        return sOkHttpImagePipelineConfig;
    }
}
