/*
 * Holds a listener that is told, for each upload, its index, whether it succeeded and the saved
 * image info.
 */
package com.evritor.community.utils;

import com.evritor.community.data.UploadPicResultModel;

/**
 * 图片上传结果的回调接收者
 */
public class UploadUtils {
    private final OnUploadFinishedListener mListener;

    public interface OnUploadFinishedListener {
        void onUploadFinished(int uploadIndex, boolean uploadSuccess, UploadPicResultModel.SavedImageInfo result);
    }

    public UploadUtils(OnUploadFinishedListener listener) {
        mListener = listener;
    }
}
