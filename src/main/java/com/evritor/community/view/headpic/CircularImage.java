/*
 * Round image view that keeps the base class's default circle type and has only the attribute
 * constructor used when inflating from layouts.
 */
package com.evritor.community.view.headpic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像
 */
public class CircularImage extends ZQImageViewRoundOval {
    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
