// Stand-in for the NineGridView library (com.lzy.ninegrid): only what this app calls.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

// Up to nine images: one alone at full width, four in two columns, otherwise three columns.
public class NineGridView extends ViewGroup {
    private static ImageLoader imageLoader;
    private final int spacing;
    private int columns = 3;
    private float singleImageRatio = 1f;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
        requestLayout();
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        // Images past the ninth are dropped with no mark here. The library's grid instead puts a
        // "+N" count of the hidden images on the ninth cell.
        int count = Math.min(infos == null ? 0 : infos.size(), 9);
        setVisibility(count == 0 ? GONE : VISIBLE);
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // A single image spans the whole inner width here. The library caps a lone image at its
        // single-image size setting before applying the ratio.
        int cell = columns == 1 ? width : (width - spacing * 2) / 3;
        int rows = (getChildCount() + columns - 1) / columns;
        int cellHeight = columns == 1 && singleImageRatio > 0 ? (int) (cell / singleImageRatio) : cell;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * cellHeight + Math.max(rows - 1, 0) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = getPaddingLeft() + i % columns * (w + spacing), top = getPaddingTop() + i / columns * (h + spacing);
            child.layout(left, top, left + w, top + h);
        }
    }
}
