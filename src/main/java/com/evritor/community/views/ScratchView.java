/*
 * Draws a scratch-off layer: a light grey bitmap, optionally covered by a tiled watermark, that a
 * finger clears along its path. Touch moves draw a wide, round stroke in CLEAR mode onto that
 * bitmap. Each time the finger lifts, the bitmap is sampled to find the cleared percentage, which
 * is then reported. At 70 percent or more the layer is hidden and completion is reported. The
 * layer is rebuilt, and the completed state reset, whenever the size changes or a watermark is
 * set.
 */
package com.evritor.community.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刮刮卡:灰色蒙层(可平铺水印),手指划过处擦除,擦掉七成后全部揭开
 */
public class ScratchView extends View {
    public interface EraseStatusListener {
        void onProgress(int progress);

        void onCompleted(View view);
    }

    /**
     * The CLEAR transfer mode set in the constructor makes strokes with this paint turn pixels
     * fully transparent instead of painting a colour.
     */
    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMask = new Paint();
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Bitmap mWatermark;
    private EraseStatusListener mListener;
    private boolean mCompleted;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setStyle(Paint.Style.STROKE);
        mEraser.setStrokeCap(Paint.Cap.ROUND);
        mEraser.setStrokeJoin(Paint.Join.ROUND);
        mEraser.setStrokeWidth(60);
    }

    public void setWatermark(int resId) {
        mWatermark = BitmapFactory.decodeResource(getResources(), resId);
        reset();
    }

    public void setEraserSize(float size) {
        mEraser.setStrokeWidth(size);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    private void reset() {
        // Before the first layout there is no size yet, for example when setWatermark runs early;
        // the later onSizeChanged call then builds the layer.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.LTGRAY);
        if (mWatermark != null) {
            // REPEAT in both directions tiles the watermark over the whole bitmap, on top of the
            // grey fill.
            mMask.setShader(new BitmapShader(mWatermark, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            mCanvas.drawPaint(mMask);
        }
        mCompleted = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once completed, nothing is drawn, so whatever lies behind the view shows through fully.
        if (mBitmap != null && !mCompleted) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null || mCompleted) {
            // Returning false refuses the gesture before the layer exists or after completion, so
            // the touch is not consumed here.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a fresh path. The whole path is redrawn on every move,
                // which clears the same pixels again with no further effect.
                mPath.reset();
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                mCanvas.drawPath(mPath, mEraser);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                progress();
                break;
        }
        return true;
    }

    private void progress() {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight(), erased = 0, total = 0;
        // Samples every fourth pixel in both directions to keep the count cheap. For example, a
        // 400 by 200 view gives 100 x 50 = 5000 samples.
        for (int x = 0; x < w; x += 4) {
            for (int y = 0; y < h; y += 4, total++) {
                // A pixel equals 0 only when it is fully cleared. Partly cleared anti-aliased
                // stroke edges do not count.
                if (mBitmap.getPixel(x, y) == 0) {
                    erased++;
                }
            }
        }
        // Integer division truncates. For example, 3499 of 5000 cleared gives 69, which does not
        // complete.
        int percent = total == 0 ? 0 : erased * 100 / total;
        if (mListener != null) {
            mListener.onProgress(percent);
        }
        // onProgress runs on every lift, but onCompleted runs only once, because the completed
        // flag then rejects further touches until reset.
        if (percent >= 70) {
            mCompleted = true;
            invalidate();
            if (mListener != null) {
                mListener.onCompleted(this);
            }
        }
    }
}
