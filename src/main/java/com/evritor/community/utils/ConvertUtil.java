/*
 * Converts between Bitmap and Drawable. Wrapping a bitmap uses the application's resources for
 * density, and drawing a drawable fills a new ARGB_8888 bitmap of the requested size.
 */
package com.evritor.community.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evritor.community.app.MyApplication;

public class ConvertUtil {
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(MyApplication.getInstance().getResources(), bitmap);
    }

    /**
     * 按给定宽高把drawable画成bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable, int width, int height) {
        // Width and height are raised to at least 1 because createBitmap rejects zero or negative
        // sizes, e.g. 0 x 40 becomes 1 x 40.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the canvas, so the drawable is stretched over the whole bitmap; this
        // call changes the drawable's own bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
