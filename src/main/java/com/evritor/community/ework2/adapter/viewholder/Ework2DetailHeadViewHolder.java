/*
 * Holds the header row of a detail list, whose working part is an auto-cycling image slider.
 * getView inflates the row and the constructor binds the slider; initSliderLayout hands the image
 * list and click listener to SliderLayoutUtils. The host must forward its lifecycle: onResume
 * restarts cycling, while onPause and onDestroy both stop it.
 */
package com.evritor.community.ework2.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;

public class Ework2DetailHeadViewHolder extends BaseRecycleViewHolder {

    private SliderLayout mSliderLayout;

    /**
     * Static so the adapter can inflate the row before building the holder; sets full-width,
     * wrap-content LinearLayout params.
     */
    public static View getView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ework2_detail_head, viewGroup, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public Ework2DetailHeadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mSliderLayout = (SliderLayout) itemView.findViewById(R.id.sliderlayout_welfate_detail);
    }

    /**
     * Slider setup is delegated entirely; this holder keeps no copy of the image list.
     */
    public void initSliderLayout(Context mContext, ArrayList<String> sliderIndex, BaseSliderView.OnSliderClickListener mOnSliderClickListener) {
        SliderLayoutUtils.initFoodsliderLayout(mSliderLayout, sliderIndex, mContext, mOnSliderClickListener);
    }

    /**
     * findViewById returns null when the id is absent, so each lifecycle call checks the slider
     * first.
     */
    public void onPause() {
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
    }

    public void onResume() {
        if (mSliderLayout != null) {
            mSliderLayout.startAutoCycle();
        }
    }

    public void onDestroy() {
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
    }

}
