/*
 * Nine-grid image adapter whose click opens LookCommentPicActivity with every image's big URL and
 * the index of the tapped image.
 */
package com.evritor.community.progress;

import android.content.Context;
import android.content.Intent;

import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.upload.UploadAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * 九宫格图片,点击一张即从这张开始看大图
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // Big URLs are joined with the upload separator between items and none before the first:
        // a, b and c with separator S give aSbSc.
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < imageInfo.size(); i++) {
            paths.append(i == 0 ? "" : UploadAdapter.getImageSeparator()).append(imageInfo.get(i).getBigImageUrl());
        }
        Intent intent = new Intent(context, LookCommentPicActivity.class);
        // The receiving page has to read these same two keys, the joined paths and the starting
        // index.
        intent.putExtra("key_image_path_comment", paths.toString());
        intent.putExtra("key_image_index_comment", index);
        context.startActivity(intent);
    }
}
