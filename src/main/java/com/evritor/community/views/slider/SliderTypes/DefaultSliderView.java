/*
 * Slider page that inflates an image-only layout and hands the view and its ImageView to the base
 * class's bindEventAndShow.
 */
package com.evritor.community.views.slider.SliderTypes;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.onecloudmall.wende.client.R;

/**
 * A slider that shows only an image.
 */
public class DefaultSliderView extends BaseSliderView {


    public DefaultSliderView(Context context) {
        super(context);
    }
    public DefaultSliderView(Context context,Fragment fragment) {
        super(context,fragment);
    }


    @Override
    public View getView() {
        // Each call inflates a new view with no parent, so every getView returns a fresh instance.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_render_type_default,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);

        bindEventAndShow(v, target);
        return v;
    }
}
