/*
 * Places each child at a point on a unit sphere, projects it onto the view, and rotates the sphere
 * a little every 30 ms. setAdapter builds one view and one 3D point per item and starts the
 * rolling. Each tick turns every point about the x and y axes, then moves, scales and fades each
 * child according to its depth. Children are laid out centred and moved only through translation,
 * so layout and rotation do not interfere. Rolling stops on detach or when stopRoll is called.
 */
package com.evritor.community.views.cloudtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 3D球面标签云,自动缓慢滚动;近处的标签大而清晰
 */
public class TagCloudView extends ViewGroup {
    /**
     * One x, y, z point per child, in the same order as the children.
     */
    private float[][] mPoints = new float[0][];
    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            rotate(0.01f, 0.006f);
            // Reposts itself, so rolling continues until the callback is removed.
            postDelayed(this, 30);
        }
    };

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        int n = adapter.getCount();
        mPoints = new float[n][];
        for (int i = 0; i < n; i++) {
            // Spreads n points evenly over the sphere. cos(phi) steps from near -1 to near 1, and
            // theta grows with phi so that consecutive points spiral around. For example, n = 1
            // gives phi = acos(0), a single point on the equator.
            double phi = Math.acos(-1 + (2.0 * i + 1) / n), theta = Math.sqrt(n * Math.PI) * phi;
            mPoints[i] = new float[]{(float) (Math.cos(theta) * Math.sin(phi)), (float) (Math.sin(theta) * Math.sin(phi)), (float) Math.cos(phi)};
            View v = adapter.getView(getContext(), i, this);
            // Popularity is capped at 6, and each step darkens the grey by 0x16, from 0x99 at
            // popularity 0 down to 0x15 at 6.
            int level = 0x99 - Math.min(6, adapter.getPopularity(i)) * 0x16;
            // Copies the level into red, green and blue with full alpha to make an opaque grey.
            adapter.onThemeColorChanged(v, 0xFF000000 | level << 16 | level << 8 | level);
            addView(v);
        }
        // Removing any pending tick first stops a repeated setAdapter call from running two loops
        // at once.
        removeCallbacks(mRoll);
        post(mRoll);
    }

    public void stopRoll() {
        removeCallbacks(mRoll);
    }

    private void rotate(float ax, float ay) {
        float sx = (float) Math.sin(ax), cx = (float) Math.cos(ax), sy = (float) Math.sin(ay), cy = (float) Math.cos(ay);
        for (float[] p : mPoints) {
            // Rotates about the x axis by ax, then about the y axis by ay, and writes the result
            // back into the point.
            float y = p[1] * cx - p[2] * sx, z = p[1] * sx + p[2] * cx;
            float x = p[0] * cy + z * sy;
            p[2] = z * cy - p[0] * sy;
            p[0] = x;
            p[1] = y;
        }
        place();
    }

    private void place() {
        float r = Math.min(getWidth(), getHeight()) * 0.4f;
        for (int i = 0; i < getChildCount() && i < mPoints.length; i++) {
            View v = getChildAt(i);
            // Depth z in -1..1 maps to 1/3..1, so the farthest tags are a third of full size and
            // opacity and the nearest are full.
            float scale = (mPoints[i][2] + 2) / 3;
            v.setTranslationX(mPoints[i][0] * r);
            v.setTranslationY(mPoints[i][1] * r);
            v.setScaleX(scale);
            v.setScaleY(scale);
            v.setAlpha(scale);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured without bounds, so each one keeps its natural size.
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is centred here; place() then offsets it within a radius of 40 percent of
        // the smaller side.
        int cx = (r - l) / 2, cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int w = v.getMeasuredWidth() / 2, h = v.getMeasuredHeight() / 2;
            v.layout(cx - w, cy - h, cx + w, cy + h);
        }
        place();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRoll();
        super.onDetachedFromWindow();
    }
}
