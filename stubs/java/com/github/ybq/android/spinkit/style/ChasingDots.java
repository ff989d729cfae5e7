// Stand-in for the SpinKit library (com.github.ybq.android.spinkit): only what this app calls.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

// Two dots chasing each other round a circle, one turn every 2 s; each drawn frame asks for the next.
public class ChasingDots extends Drawable implements Animatable, Runnable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f, dot = r * 0.3f;
        double a = (SystemClock.uptimeMillis() % 2000) / 2000.0 * 2 * Math.PI;
        for (int i = 0; i < 2; i++, a += Math.PI) {
            // Both dots keep full size here; in SpinKit they also grow and shrink as they turn.
            canvas.drawCircle(b.exactCenterX() + (float) Math.cos(a) * (r - dot), b.exactCenterY() + (float) Math.sin(a) * (r - dot), dot, paint);
        }
        if (running) scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
