/*
 * Pager adapter over a list of slides. Each page is the slide's own view, tagged with the slide so
 * it can be found again. Every change to the list refreshes the pager.
 */
package com.evritor.community.views.slider;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evritor.community.views.slider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private final List<BaseSliderView> mSliders = new ArrayList<>();

    void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        notifyDataSetChanged();
    }

    void removeAllSliders() {
        mSliders.clear();
        notifyDataSetChanged();
    }

    public BaseSliderView getSliderView(int position) {
        // Out-of-range positions return null instead of throwing.
        return position < 0 || position >= mSliders.size() ? null : mSliders.get(position);
    }

    @Override
    public int getCount() {
        return mSliders.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // removing all slides clears the screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mSliders.get(position).getView();
        v.setTag(mSliders.get(position));
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
