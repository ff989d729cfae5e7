/*
 * Renders text into a new bitmap: a half-transparent black pill-shaped background with white text
 * centred both ways.
 */
package com.evritor.community.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 把文字画成图片(半透明圆角底,白字居中)
 */
public class GLFont {
    public static Bitmap getImage(int width, int height, String text, int textSize) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x80000000);
        // A corner radius of half the height makes both short ends fully round.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent is positive, so subtracting their average from the middle
        // centres the glyph box vertically. For example, ascent -28 and descent 8 put the baseline
        // at height/2 + 10.
        canvas.drawText(text, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }
}
