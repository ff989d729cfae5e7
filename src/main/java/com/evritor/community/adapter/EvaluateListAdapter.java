package com.evritor.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evritor.community.data.RetEvaluateTemplate;

import java.util.List;

/**
 * 评价项列表:每行是评价项名称和星级,改动星级即写回该项的评价值
 */
public class EvaluateListAdapter extends BaseAdapter {
    private final Context mContext;
    private List<RetEvaluateTemplate.EvaluateInfo> mList;

    public EvaluateListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<RetEvaluateTemplate.EvaluateInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, -2, 1));
            RatingBar bar = new RatingBar(mContext, null, android.R.attr.ratingBarStyleSmall);
            bar.setNumStars(5);
            bar.setStepSize(1);
            bar.setIsIndicator(false);
            row.addView(bar);
            convertView = row;
        }
        final RetEvaluateTemplate.EvaluateInfo info = mList.get(position);
        ViewGroup row = (ViewGroup) convertView;
        ((TextView) row.getChildAt(0)).setText(info.getEvaluateName());
        RatingBar bar = (RatingBar) row.getChildAt(1);
        bar.setOnRatingBarChangeListener(null);
        try {
            bar.setRating(Float.parseFloat(info.getEvaluateVal()));
        } catch (Exception e) {
            bar.setRating(5);
        }
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                info.setEvaluateVal(String.valueOf((int) rating));
            }
        });
        return convertView;
    }
}
