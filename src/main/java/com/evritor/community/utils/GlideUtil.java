/*
 * Static helpers that load images into ImageViews with Glide, binding each request to an Activity,
 * Fragment or Context. Nearly every overload starts the same way: a null or empty URI
 * (TextUtils.isEmpty covers both) loads the fallback resource id straight away. Otherwise the
 * shorter overloads delegate to a fuller one with DiskCacheStrategy.ALL and animation left on.
 * Other variants add rounded corners, a circular transform, or an OnReadyListener callback once
 * the drawable is shown. No state is kept between calls, and each call builds and starts its own
 * request.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.onecloudmall.wende.client.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {


    /**
     * Full Activity loader. The same defaultRes serves as placeholder and error drawable, so a
     * failed download looks the same as one still in progress. When flag is true the request also
     * calls dontAnimate(), so the result replaces the placeholder with no fade. When flag is false
     * Glide's default animation runs.
     */
    public static void loadPic(Activity mActivity, String imgUri, ImageView iv_add_img, int defaultRes, DiskCacheStrategy diskCacheStrategy, boolean flag){
        // The empty-URI path loads only the resource id. It sets no placeholder, error drawable or
        // cache strategy, so diskCacheStrategy and flag have no effect here.
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mActivity).load(defaultRes).into(iv_add_img);
        }else {
            if (!flag) {
                Glide.with(mActivity).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(iv_add_img);
            }else{
                Glide.with(mActivity).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .dontAnimate()
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(iv_add_img);
            }

        }
    }

    /**
     * Same logic as the Activity version, but Glide.with(Fragment) ties the request to the
     * fragment's lifecycle. It is paused or cleared along with the fragment rather than the whole
     * activity.
     */
    public static void loadPic(Fragment mFragment, String imgUri, ImageView iv_add_img, int defaultRes, DiskCacheStrategy diskCacheStrategy, boolean flag){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment).load(defaultRes).into(iv_add_img);
        }else {
            if (!flag) {
                Glide.with(mFragment).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(iv_add_img);
            }else{
                Glide.with(mFragment).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .dontAnimate()
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(iv_add_img);
            }
        }
    }

    /**
     * Context version of the same loader. Glide.with(Context) follows the activity's lifecycle
     * when given an Activity context and otherwise falls back to the application's lifecycle, so
     * the request may outlive the screen.
     */
    public static void loadPic(Context mContext, String imgUri, ImageView iv_add_img, int defaultRes, DiskCacheStrategy diskCacheStrategy, boolean flag){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mContext).load(defaultRes).into(iv_add_img);
        }else {
            if (!flag) {
                Glide.with(mContext).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(iv_add_img);
            }else{
                Glide.with(mContext).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .dontAnimate()
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(iv_add_img);
            }

        }
    }

    /**
     * Shorthand that always uses DiskCacheStrategy.ALL with animation on. Its empty check repeats
     * the delegate's, so an empty URI ends in the same plain resource load either way.
     */
    public static void loadPic(final Activity mActivity, final String imgUri, final ImageView iv_add_img, final int defaultRes){

        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mActivity).load(defaultRes).into(iv_add_img);
        }else {
            loadPic(mActivity, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, false);
        }
    }
    public static void loadPic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img, final int defaultRes){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment).load(defaultRes).into(iv_add_img);
        }else {
            loadPic(mFragment, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, false);
        }
    }


    /**
     * Rounds all four corners by round, with a margin of 0, using RoundedCornersTransformation.
     * The fragment must be attached, since getActivity() supplies the transformation's context.
     * defaultRes only appears on the empty-URI path. A failed download shows the fixed
     * pic_grayplaceholder instead, and no placeholder is shown while loading.
     */
    public static void loadRoundPic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img, final int defaultRes, int round) {

        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment)
                    .load(defaultRes)
                    .bitmapTransform(new RoundedCornersTransformation(mFragment.getActivity(), round, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(iv_add_img);
        }else {
            // SOURCE caches only the downloaded original. The rounding is therefore redone on each
            // load, and calls with different round values share one cache entry.
            Glide.with(mFragment)
                    .load(imgUri)
                    .error(R.drawable.pic_grayplaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .bitmapTransform(new RoundedCornersTransformation(mFragment.getActivity(), round, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(iv_add_img);
            // The URI is logged only when a network or file load actually starts.
            LogUtils.d("loadRoundPic", "uri:"+imgUri);
        }
    }

    /**
     * Activity version of the rounded loader. Unlike the Fragment version, its non-empty branch
     * sets no error drawable.
     */
    public static void loadRoundPic(final Activity mActivity, final String imgUri, final ImageView iv_add_img, final int defaultRes, int round) {
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mActivity)
                    .load(defaultRes)
                    .bitmapTransform(new RoundedCornersTransformation(mActivity, round, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(iv_add_img);
        }else {
            Glide.with(mActivity)
                    .load(imgUri)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .bitmapTransform(new RoundedCornersTransformation(mActivity, round, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(iv_add_img);

        }
    }

    /**
     * Applies GlideCircleTransform through transform() rather than bitmapTransform(). The round
     * argument is never read here. Only the URI branch sets SOURCE caching and crossFade(); the
     * empty branch loads the plain resource with the transform.
     */
    public static void loadCirclePic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img, final int defaultRes, int round) {

        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment)
                    .load(defaultRes)
                    .transform(new GlideCircleTransform(mFragment.getActivity()))
                    .into(iv_add_img);
        }else {
            Glide.with(mFragment)
                    .load(imgUri)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .transform(new GlideCircleTransform(mFragment.getActivity()))
                    .into(iv_add_img);
        }
    }

    /**
     * Activity counterpart of the circular loader above, with identical branches.
     */
    public static void loadCirclePic(final Activity mActivity, final String imgUri, final ImageView iv_add_img, final int defaultRes, int round) {

        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mActivity)
                    .load(defaultRes)
                    .transform(new GlideCircleTransform(mActivity))
                    .into(iv_add_img);
        }else {
            Glide.with(mActivity)
                    .load(imgUri)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .transform(new GlideCircleTransform(mActivity))
                    .into(iv_add_img);

        }
    }

    /**
     * Differs from the other four-argument overloads: on an empty URI it calls setImageResource
     * directly and synchronously, bypassing Glide entirely.
     */
    public static void loadPic(final Context mContext, final String imgUri, final ImageView iv_add_img, final int defaultRes){
        if (TextUtils.isEmpty(imgUri)) {
            iv_add_img.setImageResource(defaultRes);
        }else {
            loadPic(mContext, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, false);
        }
    }

    /**
     * The flag overloads fix the cache strategy at ALL and pass flag through, so callers can skip
     * the fade without choosing a strategy.
     */
    public static void loadPic(final Activity mActivity, final String imgUri, final ImageView iv_add_img, final int defaultRes, boolean flag){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mActivity).load(defaultRes).into(iv_add_img);
        }else {
            loadPic(mActivity, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, flag);
        }
    }
    public static void loadPic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img, final int defaultRes, boolean flag){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment).load(defaultRes).into(iv_add_img);
        }else {
            loadPic(mFragment, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, flag);
        }
    }

    public static void loadPic(final Context mContext, final String imgUri, final ImageView iv_add_img, final int defaultRes, boolean flag){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mContext).load(defaultRes).into(iv_add_img);
        }else {
            loadPic(mContext, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, flag);
        }
    }

    /**
     * Listener variant with placeholder and error. On an empty URI the fallback is loaded as
     * usual, but the listener is never called.
     */
    public static void loadPic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img, final int defaultRes, final OnReadyListener listener){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment).load(defaultRes).into(iv_add_img);
        }else {
            loadPic(mFragment, imgUri, iv_add_img, defaultRes, DiskCacheStrategy.ALL, false, listener);
        }
    }

    /**
     * Uses a GlideDrawableImageViewTarget subclass so that success can be observed. Load failure
     * is not overridden, so on error the view shows defaultRes and the listener stays silent.
     */
    public static void loadPic(Fragment mFragment, String imgUri, ImageView iv_add_img, int defaultRes, DiskCacheStrategy diskCacheStrategy, boolean flag, final OnReadyListener listener){
        if (TextUtils.isEmpty(imgUri)) {
            Glide.with(mFragment).load(defaultRes).into(iv_add_img);
        }else {
            if (!flag) {
                Glide.with(mFragment).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(new GlideDrawableImageViewTarget(iv_add_img){
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                // The super call must come first: it puts the drawable into the
                                // view and starts any animation. By the time the listener runs,
                                // the ImageView already shows the result.
                                super.onResourceReady(resource, animation);
                                LogUtils.e("DLIDE", "onResourceReady.........");
                                // getCurrent() passes along whatever the drawable reports as its
                                // current state. A null listener throws here, after the view has
                                // already been updated.
                                listener.onReady(resource.getCurrent());
                            }
                        });
            }else{
                Glide.with(mFragment).load(imgUri)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .dontAnimate()
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(new GlideDrawableImageViewTarget(iv_add_img){
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                LogUtils.e("DLIDE", "onResourceReady.........");
                                listener.onReady(resource.getCurrent());
                            }
                        });
            }
        }
    }


    /**
     * An empty URI returns without touching the view: no fallback is loaded, nothing is logged,
     * and the listener is not called. The view keeps whatever it showed before.
     */
    public static void loadPic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img,  final OnReadyListener listener){
        if (!TextUtils.isEmpty(imgUri)) {
            loadPic(mFragment, imgUri, iv_add_img,  DiskCacheStrategy.ALL, false, listener);
        }
    }

    /**
     * Same callback flow as the listener loader above, but with no placeholder or error drawable.
     * Neither branch checks the URI again, because the outer check already guarantees it is
     * non-empty.
     */
    public static void loadPic(final Fragment mFragment, final String imgUri, final ImageView iv_add_img, DiskCacheStrategy diskCacheStrategy, boolean flag, final OnReadyListener listener){
        if (!TextUtils.isEmpty(imgUri)) {
            if (!flag) {
                Glide.with(mFragment).load(imgUri)
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(new GlideDrawableImageViewTarget(iv_add_img){
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                LogUtils.e("DLIDE", "onResourceReady.........");
                                listener.onReady(resource.getCurrent());
                            }
                        });
            }else{
                Glide.with(mFragment).load(imgUri)
                        .dontAnimate()
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(new GlideDrawableImageViewTarget(iv_add_img){
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                LogUtils.e("DLIDE", "onResourceReady.........");
                                listener.onReady(resource.getCurrent());
                            }
                        });
            }
        }
    }

    /**
     * Loads a head image through GlideCircleTransform, using pic_headplaceholder for both the
     * loading and the error state. The target is a SimpleTarget rather than the view itself, so
     * each callback sets the drawable on the ImageView by hand. Because no view is available to
     * measure, Glide uses SimpleTarget's default of the original size. There is no empty-URI check
     * here.
     */
    public static void loadPic(final Context mContext, final String imageUrl, final ImageView iv_head_image){
        Glide.with(mContext)
                .load(imageUrl)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.pic_headplaceholder)
                .error(R.drawable.pic_headplaceholder)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        iv_head_image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        iv_head_image.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        iv_head_image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Callback used by the Fragment listener overloads. It is invoked once per successful load,
     * after the ImageView is updated, and receives the displayed drawable.
     */
    public interface OnReadyListener{
        void onReady(Drawable drawable);
    }

}
