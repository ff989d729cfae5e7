/*
 * Shows a food list made of a slider head (type 2), food rows (type 0) and footer rows (type 1),
 * with each position's type taken from the entry's getDataType. The adapter keeps the most
 * recently created head holder so the host can forward onPause, onResume and onDestroy to the
 * slider's auto-cycling. Food rows carry their FoodInfo as the root view tag and share one click
 * listener. Each holder attaches that listener in its constructor, so setOnClickListener must come
 * before rows are created. setFoodAdPaths refreshes position 0, where the head is expected.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evritor.community.data.RetFoodList;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FoodRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private View.OnClickListener mListener;
    private List<RetFoodList.FoodInfo> mList;
    /**
     * Slider image paths. The list starts empty, so a head bound before setFoodAdPaths gets an
     * empty list.
     */
    private ArrayList<String> foodAdPaths = new ArrayList<String>();
    private Fragment rootFragment;
    /**
     * 引用头的view
     */
    private FoodListHeadViewHolder foodListHeadViewHolder;


    public FoodRecyclerViewAdapter(Context context, Fragment mFragment) {
        mContext = context;
        rootFragment = mFragment;
        // Starts with an empty list so counts and view types work before data arrives.
        setList(null);
    }


    /**
     * A non-null list is kept by reference, so later changes by the caller appear at the next
     * refresh.
     */
    public void setList(List<RetFoodList.FoodInfo> foodInfoList) {
        if (foodInfoList == null) {
            mList = new ArrayList<RetFoodList.FoodInfo>();
        } else {
            mList = foodInfoList;
        }
        notifyDataSetChanged();

    }

    public List<RetFoodList.FoodInfo> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }


    public void setFoodAdPaths(ArrayList<String> foodAdPaths) {
        this.foodAdPaths = foodAdPaths;
        // Only position 0 is refreshed, so new paths reach the slider only when the head entry is
        // first in the list.
        notifyItemChanged(0);
    }


    /**
     * Does nothing until a head row has been created.
     */
    public void onPause() {
        if (foodListHeadViewHolder != null) {
            foodListHeadViewHolder.onPause();
        }
    }

    public void onResume() {
        if (foodListHeadViewHolder != null) {
            foodListHeadViewHolder.onResume();
        }
    }

    public void onDestroy() {
        if (foodListHeadViewHolder != null) {
            foodListHeadViewHolder.onDestroy();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseRecycleViewHolder baseRecycleViewHolder = null;
        // create a new view

        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_food, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            baseRecycleViewHolder = new FoodListViewHolder(view);
        } else if (1 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            baseRecycleViewHolder = new RecyclerViewFootViewHolder(view);
        } else if (2 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_head_recyclerview_item_food, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The reference is overwritten each time a head holder is created, so lifecycle calls
            // reach only the latest one.
            foodListHeadViewHolder = new FoodListHeadViewHolder(view);
            baseRecycleViewHolder = foodListHeadViewHolder;
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return baseRecycleViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof FoodListViewHolder) {
            // The entry is read only for food rows. The head takes its paths from foodAdPaths
            // instead, and footers bind nothing.
            RetFoodList.FoodInfo foodInfo = mList.get(position);
            FoodListViewHolder viewHolder = (FoodListViewHolder) holder;
            viewHolder.tvName.setText(foodInfo.getProductName());

            // Null or empty sales is shown as "0".
            if (TextUtils.isEmpty(foodInfo.getSales())) {
                viewHolder.tvSales.setText("销量：" + "0");
            } else {
                viewHolder.tvSales.setText("销量：" + foodInfo.getSales());
            }

            viewHolder.tvPrice.setText(foodInfo.getPrice());
            viewHolder.tvProvider.setText(foodInfo.getEnterpriseName());
            // With no unit the label falls back to "元/份". A unit "kg" gives "元/kg".
            if (TextUtils.isEmpty(foodInfo.getUnit())) {
                viewHolder.tvUnit.setText("元/份");
            } else {
                viewHolder.tvUnit.setText("元/" + foodInfo.getUnit());
            }

            viewHolder.ratingBar.setRating(foodInfo.getAverageVal());
            // The tag lets the shared click listener get the tapped FoodInfo through getTag on the
            // clicked view.
            viewHolder.setRootTag(foodInfo);

            GlideUtil.loadPic(rootFragment, foodInfo.getProductImgPath(), viewHolder.ivShowPic, R.drawable.pic_smallpicplaceholder);
            GlideUtil.loadPic(rootFragment, foodInfo.getEnterImgPath(), viewHolder.ivFoodLog, R.drawable.pic_smallpicplaceholder);

            // Hides the divider at the second-to-last position, which is the last food row when a
            // footer fills the final slot. For example, with 6 entries the divider at position 4
            // is hidden. Other rows set it visible again because holders are recycled.
            if (position == getItemCount() - 2) {
                ViewUtil.gone(viewHolder.dividerView);
            } else {
                ViewUtil.visiable(viewHolder.dividerView);

            }
        } else if (holder instanceof FoodListHeadViewHolder) {
            FoodListHeadViewHolder viewHolder = (FoodListHeadViewHolder) holder;
            // The slider is rebuilt from the current paths each time the head is bound.
            SliderLayoutUtils.initFoodsliderLayout(viewHolder.foodSliderLayout, foodAdPaths, mContext, rootFragment);

        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType();
    }


    /**
     * 头布局
     */
    class FoodListHeadViewHolder extends BaseRecycleViewHolder {

        public SliderLayout foodSliderLayout;

        public FoodListHeadViewHolder(View itemView) {
            super(itemView);
            foodSliderLayout = (SliderLayout) itemView.findViewById(R.id.slider_food_fragment_welfare);

        }


        /**
         * Auto-cycling stops here and restarts in onResume. onDestroy also removes all sliders.
         */
        public void onPause() {
            if (foodSliderLayout != null) {
                foodSliderLayout.stopAutoCycle();
            }
        }

        public void onResume() {
            if (foodSliderLayout != null) {
                foodSliderLayout.startAutoCycle();
            }
        }


        public void onDestroy() {
            if (foodSliderLayout != null) {
                foodSliderLayout.stopAutoCycle();
                foodSliderLayout.removeAllSliders();
            }
        }
    }


    class FoodListViewHolder extends BaseRecycleViewHolder {
        public ImageView ivShowPic;
        public ImageView ivFoodLog;
        public TextView tvName;
        public TextView tvProvider;
        public TextView tvSales;
        public RatingBar ratingBar;
        public TextView tvPrice;
        public TextView tvUnit;
        private View rootView;


        private View dividerView;


        public FoodListViewHolder(View itemView) {
            super(itemView);
            ivShowPic = (ImageView) itemView.findViewById(R.id.iv_showpic_food_recycle_adapter);
            ivFoodLog = (ImageView) itemView.findViewById(R.id.iv_logo_food_recycle_adapter);
            tvName = (TextView) itemView.findViewById(R.id.tv_food_name_food_recycle_adapter);
            tvProvider = (TextView) itemView.findViewById(R.id.tv_provider_food_recycle_adapter);
            tvSales = (TextView) itemView.findViewById(R.id.tv_sales_food_recycle_adapter);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_food_recycle_adapter);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price_value_subcribe_head);
            tvUnit = (TextView) itemView.findViewById(R.id.tv_unit_food_recycle_adapter);

            dividerView = itemView.findViewById(R.id.layout_divider_food_recycle_adapter);

            rootView = itemView;
            // mListener is read only once, here, so holders built before setOnClickListener keep
            // whatever listener was set at that time.
            rootView.setOnClickListener(mListener);
        }

        public void setRootTag(RetFoodList.FoodInfo foodInfo) {
            rootView.setTag(foodInfo);
        }
    }


}
