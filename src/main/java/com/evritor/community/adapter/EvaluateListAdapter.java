/*
 * Builds each evaluation row in code: a label with the item's name, and beside it a five-star bar.
 * The bar's whole-star rating is written back into that item's value as a string, so the model
 * objects themselves hold the user's ratings.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evritor.community.data.RetEvaluateTemplate;

/**
 * 评价项列表:每行是评价项名称和星级,改动星级即写回该项的评价值
 */
public class EvaluateListAdapter extends FlatRegionAdapter {
    public EvaluateListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built once and then reused. Later calls only rebind them, relying on child 0
        // being the label and child 1 the bar.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            RatingBar bar = new RatingBar(mContext, null, android.R.attr.ratingBarStyleSmall);
            bar.setNumStars(5);
            bar.setStepSize(1);
            bar.setIsIndicator(false);
            row.addView(bar);
            convertView = row;
        }
        final RetEvaluateTemplate.EvaluateInfo info = (RetEvaluateTemplate.EvaluateInfo) getItem(position);
        ViewGroup row = (ViewGroup) convertView;
        ((TextView) row.getChildAt(0)).setText(info.getEvaluateName());
        RatingBar bar = (RatingBar) row.getChildAt(1);
        // The listener is cleared before setRating. Otherwise rebinding a recycled row would fire
        // the previous item's listener and overwrite that item's value.
        bar.setOnRatingBarChangeListener(null);
        try {
            // A missing or non-numeric value makes parseFloat throw, which lands in the catch
            // below.
            bar.setRating(Float.parseFloat(info.getEvaluateVal()));
        } catch (Exception e) {
            // no value yet: five stars, as the bar shows
            info.setEvaluateVal("5");
            bar.setRating(5);
        }
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to an int, so with step size 1 a rating of 3.0 is stored
                // as "3".
                info.setEvaluateVal(String.valueOf((int) rating));
            }
        });
        return convertView;
    }
}
