/*
 * Slider page with an image and a caption row; the row is made visible when the page has a
 * non-empty description, both when the view is built and later through refresh.
 */
package com.evritor.community.views.slider.SliderTypes;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * This is a slider with a description TextView.
 */
public class TextSliderView extends BaseSliderView {
    /**
     * Caption row from the latest getView call; it stays null until getView has run, so refresh
     * does nothing before then.
     */
    private LinearLayout v_desc;

    public TextSliderView(Context context) {
        super(context);
    }

    public TextSliderView(Context context,Fragment fragment) {
        super(context,fragment);
    }



    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_render_type_text,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView)v.findViewById(R.id.description);
        v_desc = (LinearLayout) v.findViewById(R.id.description_layout);
        String desc = getDescription();
        // A non-empty description only switches the row to visible; a null or empty one leaves it
        // as the layout declares.
        if(desc !=null && !desc.equals("")){
            if(v_desc!= null){
                v_desc.setVisibility(View.VISIBLE);
            }
        }
        description.setText(getDescription());

        bindEventAndShow(v, target);
        return v;
    }

    /**
     * Re-applies the same visibility rule to the row kept from getView; SliderLayoutUtils calls it
     * on image loads and on every page event.
     */
    public void refresh() {
        String desc = getDescription();
        if(desc !=null && !desc.equals("")){
            if(v_desc!= null){
                v_desc.setVisibility(View.VISIBLE);
            }
        }
    }
}
