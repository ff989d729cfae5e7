/*
 * Base for one slide. Chained setters store the image url, description, click bundle and
 * listeners, and subclasses build the view in getView and pass it to bindEventAndShow. That method
 * makes the whole view report clicks to the click listener. When an image view is given, it also
 * loads the url into it with Glide and tells the load listener whether the load succeeded.
 */
package com.evritor.community.views.slider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One slide of a SliderLayout: an image url, an optional description and a bundle for the click
 * handler.
 */
public abstract class BaseSliderView {
    public enum ScaleType {
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public interface OnImageLoadedListener {
        void onImageLoaded(boolean ret);
    }

    private final Context mContext;
    private final Fragment mFragment;
    private String mUrl, mDescription;
    private Bundle mBundle;
    private OnSliderClickListener mOnSliderClickListener;
    private OnImageLoadedListener mOnImageLoadedListener;

    protected BaseSliderView(Context context) {
        this(context, null);
    }

    protected BaseSliderView(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseSliderView image(String url) {
        // The url is read only when bindEventAndShow runs, so it must be set before the view is
        // built.
        mUrl = url;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * The argument is ignored; bindEventAndShow always center-crops the image.
     */
    public BaseSliderView setScaleType(ScaleType type) {
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    public void setOnImageLoadedListener(OnImageLoadedListener l) {
        mOnImageLoadedListener = l;
    }

    public abstract View getView();

    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        // Without an image view only the click is wired, so slides without an image still report
        // clicks.
        if (target == null) {
            return;
        }
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(fragment) ties the request to the fragment's lifecycle; without a fragment
        // the context is used.
        RequestManager rm = mFragment != null ? Glide.with(mFragment) : Glide.with(mContext);
        // The callbacks read mOnImageLoadedListener only when the load ends, so a listener set
        // after this call is still notified.
        rm.load(mUrl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> t, boolean first) {
                loaded(false);
                // Returning false lets Glide go on with its own error or result handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable r, String model, Target<GlideDrawable> t, boolean memory, boolean first) {
                loaded(true);
                return false;
            }
        }).into(target);
    }

    private void loaded(boolean ret) {
        if (mOnImageLoadedListener != null) {
            mOnImageLoadedListener.onImageLoaded(ret);
        }
    }
}
