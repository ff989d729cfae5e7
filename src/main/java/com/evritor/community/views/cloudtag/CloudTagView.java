/*
 * A tag cloud that takes all of its behaviour, including the rolling sphere, from TagCloudView.
 */
package com.evritor.community.views.cloudtag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签云
 */
public class CloudTagView extends TagCloudView {
    public CloudTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
