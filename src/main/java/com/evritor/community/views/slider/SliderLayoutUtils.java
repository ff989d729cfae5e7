/*
 * Fills a SliderLayout carousel from a list of image paths, showing either one static picture or a
 * set of TextSliderView pages. The public entry points either feed one private builder, passing a
 * placeholder drawable, an optional Fragment, a transformer and an optional click listener, or use
 * the description-aware builder. That builder also re-shows captions whenever an image loads or
 * the pager moves. When a click listener is given, every page carries a Bundle holding all paths
 * joined by the upload separator plus that page's own index, so a click handler can open the whole
 * set at the tapped image.
 */
package com.evritor.community.views.slider;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evritor.community.home.ChildAnimationExample;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.views.slider.Animations.DescriptionAnimation;
import com.evritor.community.views.slider.Indicators.PagerIndicator;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.community.views.slider.SliderTypes.TextSliderView;
import com.evritor.community.views.slider.Tricks.ViewPagerEx;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SliderLayoutUtils {

    private static final String TAG = "SliderLayoutUtils";

    /**
     * @param imagepaths null-使用空占位图
     */
    private static void initSliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context, Fragment fragment, int placeHoldPic, SliderLayout.Transformer transformer, BaseSliderView.OnSliderClickListener sliderClickListener) {
        // A null or empty list shows a single picture with an empty path and hides the indicator,
        // returning before any pages are built or any animation settings are applied.
        if (imagepaths == null || imagepaths.isEmpty()) {
            sliderLayout.showSinglePic("", sliderClickListener);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            return;
        }
        // Reached only with at least one path; the old pages are removed next, so calling this
        // again replaces the previous content instead of appending to it.
        sliderLayout.showViewpage();
        int picSize = imagepaths.size();
        sliderLayout.removeAllSliders();
        // Exactly one path goes through showSinglePic with the same click listener and adds no
        // pager page; two or more paths build one page per path.
        if (picSize < 2) {
            sliderLayout.showSinglePic(imagepaths.get(0), sliderClickListener);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            TextSliderView textSliderView;
            for (int i = 0; i < picSize; i++) {

                // With a Fragment the page is constructed with it as well; with none, only the
                // Context is passed.
                if (fragment == null) {
                    textSliderView = new TextSliderView(context);
                } else {
                    textSliderView = new TextSliderView(context, fragment);
                }
                textSliderView
                        .image(imagepaths.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                // Pages get a Bundle only when a click listener exists; for example, paths a, b, c
                // give every page key_image_paths of a, separator, b, separator, c, and
                // key_image_index 0, 1 and 2 respectively.
                if (sliderClickListener != null) {
                    textSliderView.setOnSliderClickListener(sliderClickListener);
                    //处理图片信息
                    String images = null;

                    // The joined string is rebuilt for each page: it starts with the first path
                    // and appends separator then path for each later one, so it has no leading or
                    // trailing separator.
                    for (int j = 0; j < imagepaths.size(); j++) {
                        if (j == 0) {
                            images = imagepaths.get(j);
                        } else {
                            images += UploadAdapter.getImageSeparator();
                            images += imagepaths.get(j);
                        }
                    }
                    // A new Bundle is attached before getBundle() is written to, so the two puts
                    // land in this page's own bundle.
                    textSliderView.bundle(new Bundle());
                    textSliderView.getBundle().putString("key_image_paths", images);
                    textSliderView.getBundle().putInt("key_image_index", i);

                }
                sliderLayout.addSlider(textSliderView);
            }
        }

        LogUtils.i(TAG, "images:" + imagepaths.toString());
        // The transformer, animations, the 4000 ms duration and the indicator setting below apply
        // to both the one-picture and the many-picture case; only the empty case returned before
        // this point.
        sliderLayout.setPresetTransformer(transformer);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(4000);
        sliderLayout.setCustomAnimation(new ChildAnimationExample());
        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
    }

    /**
     * Builds one pager page per path, each with a caption taken from description at the same
     * index, and keeps captions visible by calling refresh on image loads and page events; unlike
     * the private builder, a single path still becomes a pager page.
     */
    public static void initSliderLayout(final SliderLayout sliderLayout, ArrayList<String> imagepaths, List<String> description, final Context context, Fragment fragment, SliderLayout.Transformer transformer, BaseSliderView.OnSliderClickListener sliderClickListener) {
        // Null or empty input shows a single empty-path picture with no click listener, hides the
        // indicator and registers no page listener.
        if (imagepaths == null || imagepaths.isEmpty()) {
            sliderLayout.showSinglePic("", null);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            return;
        }
        sliderLayout.showViewpage();
        int picSize = imagepaths.size();
        sliderLayout.removeAllSliders();

        TextSliderView textSliderView;
        for (int i = 0; i < picSize; i++) {

            if (fragment == null) {
                textSliderView = new TextSliderView(context);
            } else {
                textSliderView = new TextSliderView(context, fragment);
            }
            // A caption is set only where description has an entry at this index, so description
            // may be null or shorter than imagepaths; three paths with two descriptions leave the
            // third page uncaptioned.
            if (description != null && i < description.size()) {
                textSliderView
                        .description(description.get(i));
            }
            textSliderView
                    .image(imagepaths.get(i))
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            // Same click payload as in the private builder: every path joined by the upload
            // separator, plus this page's index.
            if (sliderClickListener != null) {
                textSliderView.setOnSliderClickListener(sliderClickListener);
                //处理图片信息
                String images = null;

                for (int j = 0; j < imagepaths.size(); j++) {
                    if (j == 0) {
                        images = imagepaths.get(j);
                    } else {
                        images += UploadAdapter.getImageSeparator();
                        images += imagepaths.get(j);
                    }
                }
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("key_image_paths", images);
                textSliderView.getBundle().putInt("key_image_index", i);

            }
            // Each finished image load, whether it succeeded or not, re-runs refresh over every
            // page so caption rows become visible once page views exist.
            textSliderView.setOnImageLoadedListener(new BaseSliderView.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(boolean ret) {
                    LogUtils.e(TAG, "onImageLoaded: "+ret);
                    refresh(sliderLayout);
                }
            });



            sliderLayout.addSlider(textSliderView);

        }

        LogUtils.i(TAG, "images:" + imagepaths.toString());
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Pages advance every 5000 ms here, against 4000 ms in the private builder.
        sliderLayout.setDuration(5000);
        sliderLayout.setCustomAnimation(new ChildAnimationExample());

        // The indicator is hidden for one page and shown for two or more.
        if (picSize < 2) {
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        }

        // Every scroll offset, page selection and scroll-state change calls refresh;
        // onPageScrolled fires repeatedly during a drag, so refresh runs often and should stay
        // light.
        sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refresh(sliderLayout);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e(TAG, "onPageSelected: "+position);
                refresh(sliderLayout);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e(TAG, "onPageScrollStateChanged: "+state);
                refresh(sliderLayout);
            }
        });
    }

    /**
     * Walks every page the adapter reports and re-applies caption visibility through
     * TextSliderView.refresh; each page is cast to TextSliderView, so the adapter must hold only
     * that type, and a null adapter or null page is skipped.
     */
    private static void refresh(SliderLayout sliderLayout) {
        SliderAdapter sliderAdapter = sliderLayout.getSliderAdapter();
        if(sliderAdapter != null){
            for(int i=0;i<sliderAdapter.getCount();i++){
                TextSliderView textSliderView= (TextSliderView) sliderAdapter.getSliderView(i);
                if(textSliderView!= null){
                    textSliderView.refresh();
                }
            }
        }
    }

    /**
     * Home variants use the small placeholder, the Default transformer and no click listener; this
     * form passes no Fragment, and the next one passes the caller's.
     */
    public static void initHomeFragmentSliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context) {
        int defaultPic = R.drawable.pic_smallpicplaceholder;
        Fragment fragment=null;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }
    public static void initHomeFragmentSliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context,Fragment fragment) {
        int defaultPic = R.drawable.pic_smallpicplaceholder;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }

    /**
     * Property variants are configured the same way as the home ones: small placeholder, Default
     * transformer, no click listener, with or without a Fragment.
     */
    public static void initPropetyFragmentSliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context) {
        int defaultPic = R.drawable.pic_smallpicplaceholder;
        Fragment fragment=null;

        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }
    public static void initPropetyFragmentSliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context, Fragment fragment) {
        int defaultPic = R.drawable.pic_smallpicplaceholder;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }

    /**
     * Food variants use the first ad placeholder; only the overload taking an
     * OnSliderClickListener attaches a listener and the click Bundle.
     */
    public static void initFoodsliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context) {
        int defaultPic = R.drawable.iad_placehold1;
        Fragment fragment=null;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }

    public static void initFoodsliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context, BaseSliderView.OnSliderClickListener sliderClickListener) {
        int defaultPic = R.drawable.iad_placehold1;
        Fragment fragment=null;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, sliderClickListener);
    }

    public static void initFoodsliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context, Fragment fragment) {
        int defaultPic = R.drawable.iad_placehold1;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }

    /**
     * Flat variants use the second ad placeholder, no click listener, with or without a Fragment.
     */
    public static void initFlatliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context) {
        int defaultPic = R.drawable.iad_placehold2;
        Fragment fragment=null;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }

    public static void initFlatliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context, Fragment fragment) {
        int defaultPic = R.drawable.iad_placehold2;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, null);
    }

    /**
     * Table variant: small placeholder, no Fragment, and the caller's click listener, so each page
     * carries the paths-and-index Bundle.
     */
    public static void initTableSliderLayout(SliderLayout sliderLayout, ArrayList<String> imagepaths, Context context, BaseSliderView.OnSliderClickListener sliderClickListener) {
        int defaultPic = R.drawable.pic_smallpicplaceholder;
        Fragment fragment=null;
        SliderLayout.Transformer transformer = SliderLayout.Transformer.Default;
        initSliderLayout(sliderLayout, imagepaths, context, fragment, defaultPic, transformer, sliderClickListener);

    }
}
